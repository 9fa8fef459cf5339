/*
 * Drives U3DMainActivity the way Unity's scripts would, after Launch.launchGame has carried the
 * app from the launcher intent through the splash to it. Each test calls the activity's public
 * methods directly and then reads two traces: the messages sent to the Unity object sdkmain, which
 * UnityPlayer logs under the tag "Unity" and sdkmain() parses back into JSON with cmd, result and
 * data fields, and the LanPlatform lines that Launch.logOf collects. The tests rely on Robolectric
 * clearing ShadowLog between tests, so each one starts from a fresh launch whose only sdkmain
 * message is the init result.
 */
package com.prirovio.a3ol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lan.bean.LanUser;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game screen as the launcher flow starts it, called the way Unity's scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * UnityPlayer logs "gameObject method message", and every message here goes to sdkmain's
	 * AndroidJavaReceiveString, so cutting off this prefix leaves only the JSON payload.
	 */
	private static final String PREFIX = "sdkmain AndroidJavaReceiveString ";
	/**
	 * Kept so the first test can check that the splash has finished after its stay.
	 */
	private ActivityController<?> splash;
	private ActivityController<?> screen;
	private U3DMainActivity game;

	@Before
	public void launch() throws Exception
	{
		ActivityController<?>[] screens = Launch.launchGame();
		splash = screens[0];
		screen = screens[1];
		// UnityPlayerActivity.onCreate stores the activity in UnityPlayer.currentActivity, so this
		// is the screen Unity's scripts would reach; the first test checks it is the same object
		// as screen.get().
		game = (U3DMainActivity) UnityPlayer.currentActivity;
	}

	/** Every message the Unity object sdkmain received, in order. */
	private static List<JSONObject> sdkmain() throws Exception
	{
		List<JSONObject> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			assertTrue(item.msg, item.msg.startsWith(PREFIX));
			sent.add(new JSONObject(item.msg.substring(PREFIX.length())));
		}
		return sent;
	}

	/**
	 * With no messages, get(-1) throws IndexOutOfBoundsException; every test here has at least the
	 * init message.
	 */
	private static JSONObject last() throws Exception
	{
		List<JSONObject> sent = sdkmain();
		return sent.get(sent.size() - 1);
	}

	private static void assertLast(String cmd, int result) throws Exception
	{
		JSONObject message = last();
		assertEquals(cmd, message.getString("cmd"));
		assertEquals(result, message.getInt("result"));
	}

	@Test
	public void launcherShowsSplashThenGameWhichInitialisesSdk() throws Exception
	{
		// After launchGame has advanced the clock by STAY_MILLIS, the splash must be finishing and
		// the game screen must be the one Unity sees.
		assertTrue(splash.get().isFinishing());
		assertSame(screen.get(), game);
		// Exactly one message: initFFPlatform answers onInitializeResult(1, ...), which arrives as
		// cmd "init" with result 1.
		assertEquals(1, sdkmain().size());
		assertLast("init", 1);
	}

	@Test
	public void reportsCarryHandedOverDataAndBadJsonChangesNothing() throws Exception
	{
		// The handed-over JSON is kept in the LanServer and LanRole singletons, and the later
		// reports log them via toString().
		game.lanServer("{\"serverId\":\"7\"}");
		game.lanRole("{\"roleId\":\"5\",\"roleName\":\"hero\",\"roleLevel\":\"3\"}");
		game.selectServer();
		game.createRole();
		game.enterGame();
		game.roleUpgrade();
		// Neither string parses. LanBean.parse catches the JSONException and keeps the earlier
		// values, so the later selectServer and roleUpgrade still report server 7 and role 5. Its
		// warning goes under the bean's class name, not "LanPlatform", so it does not appear in
		// the log read here.
		game.lanRole("not json");
		game.lanServer("{");
		game.selectServer();
		game.roleUpgrade();
		String log = Launch.logOf("LanPlatform");
		String server = "selectServer server={\"serverId\":\"7\"}\n";
		String role = " role={\"roleId\":\"5\",\"roleName\":\"hero\",\"roleLevel\":\"3\"}\n";
		// endsWith pins both the order and that nothing followed. The tail is selectServer,
		// createRole, enterGame and roleUpgrade, then selectServer and roleUpgrade again after the
		// bad JSON, with the same server and role each time. The earlier initFFPlatform line sits
		// before this tail.
		assertTrue(log, log.endsWith(server + "createRole" + role + "enterGame" + role + "roleUpgrade" + role + server + "roleUpgrade" + role));
		// Bad JSON must not end the game screen.
		assertFalse(game.isFinishing());
	}

	@Test
	public void accountResultsReachSdkmain() throws Exception
	{
		// LanPlatform.login sets uid "100000001", a random token, and reports 11.
		game.login();
		assertLast("login", 11);
		// The data field is itself a JSON string, so it is parsed a second time to read uid.
		JSONObject user = new JSONObject(last().getString("data"));
		assertEquals(LanUser.uid, user.getString("uid"));
		assertEquals(LanUser.getLanUserAll(), last().getString("data"));
		// Result 21 comes from loginout, which also clears the LanUser fields; switchAccount then
		// reports 61.
		game.loginout();
		assertLast("logoutResult", 21);
		game.switchAccount();
		assertLast("switchAccountResult", 61);
	}

	@Test
	public void payUsesHandedOverProductAndIsUnpaid() throws Exception
	{
		// lanRole replaces the whole role, so the pay report below carries only roleId.
		game.lanRole("{\"roleId\":\"5\"}");
		game.lanPay("{\"productId\":\"9\",\"productName\":\"gems\",\"productPrice\":\"6\"}");
		// LanPlatform's paid flag starts false, so pay answers 32 with "unpaid " plus the product
		// name. The test only checks that the result is not 31, the paid code, and that "gems" is
		// in the data.
		game.pay();
		JSONObject message = last();
		assertEquals("paymentResult", message.getString("cmd"));
		assertTrue(message.getInt("result") != 31);
		assertTrue(message.getString("data").contains("gems"));
		assertTrue(Launch.logOf("LanPlatform").contains("pay role={\"roleId\":\"5\"} pay={\"productId\":\"9\""));
	}

	@Test
	public void pagesAndExtrasReachSdk() throws Exception
	{
		game.userCenter();
		game.bbs();
		game.feedback();
		game.showBalance();
		// The method is callfunction as it stands; it reaches LanPlatform.callFunction, logged
		// with a capital F.
		game.callfunction();
		game.close();
		String log = Launch.logOf("LanPlatform");
		for (String call : new String[] { "userCenter", "bbs", "feedback", "showBalance", "callFunction", "close" })
			assertTrue(call, log.contains("\n" + call + " "));
		// These calls log only. No result reaches sdkmain beyond the init message.
		assertEquals(1, sdkmain().size());
	}

	@Test
	public void complianceResultsReachSdkmain() throws Exception
	{
		game.antiAddiction();
		// Codes 51 and 54 are the fixed answers of LanPlatform.antiAddiction and realNameSignIn.
		assertLast("onAntiAddictionResult", 51);
		game.realNameSignIn();
		assertLast("onRealNameSignInResult", 54);
	}

	@Test
	public void exitReachesSdkmain() throws Exception
	{
		// LanPlatform.exitPage calls leavePlatform(), which carries no code or data, so sdkmain
		// gets result 0 and an empty data string.
		game.exitPage();
		// Comparing whole strings works because Android's org.json keeps keys in insertion order:
		// cmd, result, data.
		assertEquals("{\"cmd\":\"leavePlatform\",\"result\":0,\"data\":\"\"}", last().toString());
		// The listener is called directly, as the SDK would on its own; code and message pass
		// through unchanged.
		game.lanPlatformListener.exitResult(42, "bye");
		assertEquals("{\"cmd\":\"exitResult\",\"result\":42,\"data\":\"bye\"}", last().toString());
	}

	@Test
	public void voiceActionsReachSdkmain() throws Exception
	{
		// Every voice action reads the url kept here in LanVoice, and VoiceRecord reports action +
		// " " + url as data with code 0.
		game.lanVoice("{\"sid\":\"2\",\"url\":\"http://localhost/voice.mp3\"}");
		game.startRecord();
		game.finishRecord();
		game.downloadVoice();
		game.deleteVoice();
		game.deleteAllVoice();
		game.playVoice();
		game.stopVoice();
		List<JSONObject> sent = sdkmain();
		String[] actions = { "start", "finish", "download", "delete", "deleteall", "play_voice", "stop_voice" };
		// Eight messages: the init result at index 0, then one voiceChatResult per action in call
		// order. That is why the loop reads i + 1.
		assertEquals(1 + actions.length, sent.size());
		for (int i = 0; i < actions.length; i++) {
			assertEquals("voiceChatResult", sent.get(i + 1).getString("cmd"));
			assertEquals(actions[i] + " http://localhost/voice.mp3", sent.get(i + 1).getString("data"));
		}
	}

	@Test
	public void extensionReturnsFourthArgumentAndLifecycleReachesSdk() throws Exception
	{
		// Extension returns its fourth argument, "d", whatever the others are.
		assertEquals("d", game.Extension("a", "b", "c", "d", new JSONObject(), true));
		Intent request = new Intent(game, MainActivity.class);
		game.startActivityForResult(request, 7);
		// receiveResult delivers the result to the game's onActivityResult, and resultCode -1 is
		// Activity.RESULT_OK.
		shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
		// Robolectric's restart() runs onRestart and then onStart, which gives the middle of the
		// sequence checked below. destroy() comes last, so onDestroy must be the final logged
		// line.
		screen.pause().stop().restart().resume().pause().stop().destroy();
		String log = Launch.logOf("LanPlatform");
		assertTrue(log, log.contains("onActivityResult U3DMainActivity requestCode=7 resultCode=-1"));
		assertTrue(log, log.contains("onPause U3DMainActivity\nonStop U3DMainActivity\nonRestart U3DMainActivity\nonStart U3DMainActivity\nonResume U3DMainActivity"));
		assertTrue(log, log.endsWith("onDestroy U3DMainActivity\n"));
	}
}
