/*
 * Stand-in for the publisher's SDK (a sign-in, billing, voice-chat and pages service, not rebuilt
 * here). It answers through the listener it is given, logs every call with the data it reports
 * under the tag "LanPlatform", and makes no network call. Sign-in is a local stand-in account;
 * billing answers unpaid unless a test sets it paid; voice records, plays and sends nothing.
 */
package com.lan.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lan.bean.LanPay;
import com.lan.bean.LanRole;
import com.lan.bean.LanServer;
import com.lan.bean.LanUser;
import com.lan.bean.LanVoice;
import com.lan.listener.LanPlatformListener;

import java.util.UUID;

/**
 * Each call answers synchronously on the caller's thread, before it returns. Init, login, logout,
 * switch, pay, anti-addiction, real-name and voice call their listener method with a set code;
 * exitPage calls leavePlatform(); the page, server and role calls only log. Login fills the static
 * LanUser fields and logout nulls them. Pay, voice and the server and role calls read whatever the
 * game last parsed into the LanPay, LanVoice, LanServer and LanRole singletons.
 */
public class LanPlatform
{
	private static final String TAG = "LanPlatform";
	private static final LanPlatform instance = new LanPlatform();
	private static boolean paid = false;

	public static LanPlatform getInstance()
	{
		return instance;
	}

	/** Billing stand-in: unpaid unless a test's own call sets it. */
	public static void setPaidForTest(boolean isPaid)
	{
		paid = isPaid;
	}

	private static void log(String call, Object data)
	{
		Log.i(TAG, call + " " + data);
	}

	public static void initFFPlatform(Context context, boolean debug, LanPlatformListener listener)
	{
		log("initFFPlatform", "debug=" + debug);
		listener.onInitializeResult(1, "init success");
	}

	public static void login(Context context, LanPlatformListener listener)
	{
		LanUser.uid = "100000001";
		LanUser.userName = "local";
		LanUser.token = UUID.randomUUID().toString();
		log("login", LanUser.getLanUserAll());
		listener.loginResult(11, "login success");
	}

	public static void loginout(Context context, LanPlatformListener listener)
	{
		log("loginout", LanUser.uid);
		LanUser.uid = null;
		LanUser.userName = null;
		LanUser.token = null;
		listener.logoutResult(21, "logout success");
	}

	public static void switchAccount(Context context, LanPlatformListener listener)
	{
		log("switchAccount", LanUser.uid);
		listener.switchAccountResult(61, "switch success");
	}

	public static void pay(Context context, LanPlatformListener listener)
	{
		log("pay", "role=" + LanRole.getInstance() + " pay=" + LanPay.getInstance());
		String product = LanPay.getInstance().get("productName");
		listener.paymentResult(paid ? 31 : 32, (paid ? "paid " : "unpaid ") + product);
	}

	public static void userCenter(Context context, LanPlatformListener listener)
	{
		log("userCenter", LanUser.uid);
	}

	public static void bbs(Context context, LanPlatformListener listener)
	{
		log("bbs", LanUser.uid);
	}

	public static void feedback(Context context, LanPlatformListener listener)
	{
		log("feedback", LanUser.uid);
	}

	public static void showBalance(Context context, LanPlatformListener listener)
	{
		log("showBalance", LanUser.uid);
	}

	public static void antiAddiction(Context context, LanPlatformListener listener)
	{
		log("antiAddiction", LanUser.uid);
		listener.onAntiAddictionResult(51, "no anti-addiction record");
	}

	public static void realNameSignIn(Context context, LanPlatformListener listener)
	{
		log("realNameSignIn", LanUser.uid);
		listener.onRealNameSignInResult(54, "real-name sign-in finished");
	}

	public static void selectServer(Context context, LanPlatformListener listener)
	{
		log("selectServer", "server=" + LanServer.getInstance());
	}

	public static void createRole(Context context, LanPlatformListener listener)
	{
		log("createRole", "role=" + LanRole.getInstance());
	}

	public static void enterGame(Context context, LanPlatformListener listener)
	{
		log("enterGame", "role=" + LanRole.getInstance());
	}

	public static void roleUpgrade(Context context, LanPlatformListener listener)
	{
		log("roleUpgrade", "role=" + LanRole.getInstance());
	}

	/** No exit page of its own: the exit is handed to the game. */
	public static void exitPage(Context context, LanPlatformListener listener)
	{
		log("exitPage", "role=" + LanRole.getInstance());
		listener.leavePlatform();
	}

	public static void close()
	{
		log("close", "");
	}

	public static void callFunction(Context context)
	{
		log("callFunction", "");
	}

	public static void VoiceRecord(Context context, LanPlatformListener listener, String action)
	{
		String url = LanVoice.getInstance().get("url");
		log("VoiceRecord", action + " " + url);
		listener.voiceChatResult(0, action + " " + url);
	}

	public void onRestart(Activity activity) { log("onRestart", activity.getLocalClassName()); }
	public void onStart(Activity activity) { log("onStart", activity.getLocalClassName()); }
	public void onResume(Activity activity) { log("onResume", activity.getLocalClassName()); }
	public void onPause(Activity activity) { log("onPause", activity.getLocalClassName()); }
	public void onStop(Activity activity) { log("onStop", activity.getLocalClassName()); }
	public void onDestroy(Activity activity) { log("onDestroy", activity.getLocalClassName()); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		log("onActivityResult", activity.getLocalClassName() + " requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
	}
}
