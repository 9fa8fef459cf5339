/*
 * Stand-in for the publisher SDK's listener (not available here): every result the SDK can
 * report, each doing nothing until the game overrides it.
 */
package com.lan.listener;

public class LanPlatformListener
{
	public void onInitializeResult(int resultCode, String msg) {}
	public void loginResult(int resultCode, String msg) {}
	public void logoutResult(int resultCode, String msg) {}
	public void switchAccountResult(int resultCode, String msg) {}
	public void paymentResult(int resultCode, String msg) {}
	public void orderIDResult(int resultCode, String msg) {}
	public void exitResult(int resultCode, String msg) {}
	public void leavePlatform() {}
	public void onAntiAddictionResult(int resultCode, String msg) {}
	public void onRealNameSignInResult(int resultCode, String msg) {}
	public void userInitiativeLogoutResult(int resultCode, String msg) {}
	public void voiceChatResult(int resultCode, String msg) {}
}
