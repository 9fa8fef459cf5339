/*
 * Stand-in for the channel SDK's splash screen (not available here): it applies the subclass's
 * background colour and calls onSplashStop() once a short stay has passed.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class QuickSdkSplashActivity extends Activity
{
	/** How long the splash stays before onSplashStop(), in milliseconds. */
	public static final long STAY_MILLIS = 1500;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
		new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, STAY_MILLIS);
	}
}
