/*
 * Opens MainActivity on its own with an explicit intent and works it as a user would: clicks on
 * its buttons by view id, the Back key and the dialogs that follow. Each check reads what the
 * screen shows (the latest toast from ShadowToast, the latest dialog from ShadowAlertDialog) or
 * the "LanPlatform" log lines that Launch.logOf collects. The last test calls the screen's
 * listener directly to cover results the SDK would send without a button.
 */
package com.prirovio.a3ol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lan.bean.LanUser;
import com.lan.listener.LanPlatformListener;
import com.lan.platform.LanPlatform;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The SDK test screen as an explicit intent starts it, through its real buttons and Back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private MainActivity activity;

	@Before
	public void open() throws Exception
	{
		// Launch.start runs setup() and drains the main looper, so the init toast has already been
		// shown when a test begins.
		activity = (MainActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
		// Runs whatever the click posted to the main looper before the test reads toasts or logs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts Buttons in the view tree. A Button counts 1 without looking inside it, other leaves
	 * count 0, and Button subclasses such as CheckBox would count too.
	 */
	private static int countButtons(View view)
	{
		if (view instanceof Button)
			return 1;
		int count = 0;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				count += countButtons(((ViewGroup) view).getChildAt(i));
		return count;
	}

	/** The role JSON that the last report with this call name carried. */
	private static JSONObject reportedRole(String call) throws Exception
	{
		String log = Launch.logOf("LanPlatform");
		int start = log.lastIndexOf(call + " role=") + call.length() + " role=".length();
		return new JSONObject(log.substring(start, log.indexOf('\n', start)));
	}

	private void pressBack()
	{
		// Only ACTION_DOWN is sent. Activity's default Back handling waits for the key-up, so
		// these tests rely on the screen acting on the down event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithItsButtonsAndInitialisesSdk()
	{
		// The full layout has 21 buttons, and init success shows its toast on opening.
		assertEquals(21, countButtons(activity.getWindow().getDecorView()));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountButtonsShowTheirToasts()
	{
		click(R.id.lan_login);
		// The toast carries the uid that LanPlatform.login just set.
		assertEquals("登录成功，uid=>" + LanUser.uid, ShadowToast.getTextOfLatestToast());
		assertTrue(LanUser.uid != null);
		click(R.id.lan_logout);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("注销成功>"));
		click(R.id.lan_switchaccount);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("切换成功>"));
	}

	@Test
	public void payFailsWhileUnpaidAndSucceedsOncePaid()
	{
		click(R.id.lan_pay);
		// LanPlatform ends its pay message with the product name, so "asdf" is the product name in
		// the screen's own pay JSON; the regex pins only the failure prefix and that ending.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("充值失败>.*asdf"));
		// paid is a static flag, so it is cleared in finally even if the click throws, and later
		// tests see the unpaid default.
		LanPlatform.setPaidForTest(true);
		try {
			click(R.id.lan_pay);
		} finally {
			LanPlatform.setPaidForTest(false);
		}
		assertTrue(ShadowToast.getTextOfLatestToast().matches("充值成功>.*asdf"));
		// The role in the pay report is the one the screen hands over itself, with roleId 1.
		assertTrue(Launch.logOf("LanPlatform").contains("pay role={\"roleId\":\"1\",\"roleName\":\"chasname\""));
	}

	@Test
	public void pageButtonsReachSdk()
	{
		click(R.id.lan_userCenter);
		click(R.id.lan_bbs);
		click(R.id.lan_feedback);
		click(R.id.lan_balance);
		String log = Launch.logOf("LanPlatform");
		// These buttons only produce log lines; a leading "\n" makes each name match at the start
		// of a line.
		for (String call : new String[] { "userCenter", "bbs", "feedback", "showBalance" })
			assertTrue(call, log.contains("\n" + call + " "));
	}

	@Test
	public void complianceButtonsShowTheirToasts()
	{
		click(R.id.lan_addiction);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("防沉迷查询无信息>"));
		click(R.id.lan_realname);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("实名认证流程结束>"));
		// The real-name flow leaves a dialog showing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void reportButtonsCarryTheirOwnJson() throws Exception
	{
		click(R.id.lan_selectserver);
		assertTrue(Launch.logOf("LanPlatform").contains("selectServer server={\"serverId\":\"1\"}"));
		click(R.id.lan_createrole);
		// createRole's own JSON carries a single space as roleFriendlist.
		assertEquals(" ", reportedRole("createRole").getString("roleFriendlist"));
		click(R.id.lan_entergame);
		// enterGame's roleFriendlist is a string holding a JSON array, so it is read as a string
		// and then parsed.
		assertEquals("妹妹", new JSONArray(reportedRole("enterGame").getString("roleFriendlist")).getJSONObject(0).getString("nexusname"));
		// Clicking createRole just before roleUpgrade shows that roleUpgrade sends its own role:
		// its friend list is an array with roleid 1, not createRole's single space.
		click(R.id.lan_createrole);
		click(R.id.lan_roleupgrade);
		assertEquals(1, new JSONArray(reportedRole("roleUpgrade").getString("roleFriendlist")).getJSONObject(0).getInt("roleid"));
	}

	@Test
	public void voiceButtonsShowTheSdkCode()
	{
		int[] buttons = { R.id.lan_startvoice, R.id.lan_finishvoice, R.id.lan_downloadvoice, R.id.lan_delvoice,
				R.id.lan_delvoiceall, R.id.lan_playvoice, R.id.lan_stopvoice };
		int before = ShadowToast.shownToastCount();
		for (int button : buttons) {
			click(button);
			// The toast ends with VoiceRecord's result code, always 0 here.
			assertEquals("语音sdk0", ShadowToast.getTextOfLatestToast());
		}
		// Exactly one toast per click: seven clicks raise the count by seven.
		assertEquals(before + buttons.length, ShadowToast.shownToastCount());
		assertTrue(Launch.logOf("LanPlatform").contains("VoiceRecord play_voice http://10.1.8.66/download/20161009/48d6afcfa67138e85c49e4d26b514a94.mp3"));
	}

	@Test
	public void backAsksToLeaveAndOnlyConfirmCloses() throws Exception
	{
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button is the one labelled 取消. Clicking it leaves the screen open, while an
		// exitPage report with roleLevel 101 has been logged.
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertEquals("101", reportedRole("exitPage").getString("roleLevel"));
		pressBack();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button, labelled 确定, is the one that finishes the screen.
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listenerResultsTheSdkSendsByItself()
	{
		// Calls the screen's listener as the SDK would without any button, to cover codes the
		// LanPlatform used here never sends.
		LanPlatformListener listener = activity.lanPlatformListener;
		listener.onInitializeResult(0, "down");
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		listener.loginResult(13, "cancelled");
		// After a cancelled login the screen logs in again, so the cancel toast was shown but the
		// latest one is the new login's success.
		assertTrue(ShadowToast.showedToast("登录取消>cancelled"));
		assertEquals("登录成功，uid=>" + LanUser.uid, ShadowToast.getTextOfLatestToast());
		listener.loginResult(12, "denied");
		assertEquals("登录失败>denied", ShadowToast.getTextOfLatestToast());
		listener.logoutResult(22, "e");
		assertEquals("注销失败>e", ShadowToast.getTextOfLatestToast());
		listener.switchAccountResult(62, "e");
		assertEquals("切换失败>e", ShadowToast.getTextOfLatestToast());
		listener.exitResult(41, "bbs");
		assertEquals("退出进入BBS>bbs", ShadowToast.getTextOfLatestToast());
		listener.exitResult(42, "bye");
		assertEquals("退出>bye", ShadowToast.getTextOfLatestToast());
		listener.exitResult(40, "no");
		assertEquals("退出失败>no", ShadowToast.getTextOfLatestToast());
		listener.onAntiAddictionResult(52, "minor");
		assertEquals("未成年>minor", ShadowToast.getTextOfLatestToast());
		listener.onAntiAddictionResult(53, "adult");
		assertEquals("已成年>adult", ShadowToast.getTextOfLatestToast());
		listener.userInitiativeLogoutResult(71, "out");
		assertEquals("用户主动注销成功>out", ShadowToast.getTextOfLatestToast());
		// Codes 50, 55 and 72, and orderIDResult, show no toast, so the count must not change.
		int shown = ShadowToast.shownToastCount();
		listener.onAntiAddictionResult(50, "?");
		listener.onRealNameSignInResult(55, "?");
		listener.userInitiativeLogoutResult(72, "?");
		listener.orderIDResult(1, "order");
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
