/*
 * Application subclass that adds nothing to QuickSdkApplication startup.
 */
package com.prirovio.a3ol2;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication 
{
	@Override
	public void onCreate() 
	{
		super.onCreate();
	}
}
