/*
 * Splash screen that uses its own layout and, once the splash time ends, opens the game entry
 * activity.
 */
package com.prirovio.a3ol2;

import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}

	public int getBackgroundColor() 
	{
		return 0; // 透明
	}
	
	// 停留时间结束后回调
	public void onSplashStop() 
	{
		// 跳转到 U3DMainActivity 游戏入口
		Intent i = new Intent(SplashActivity.this, U3DMainActivity.class);
		// Calling finish after starting the game activity removes the splash from the back stack,
		// so back does not return to it.
		startActivity(i);
		finish();
	}
}
