/*
 * Carries the app from its launcher intent to a running screen under Robolectric, doing only what
 * the Android system would. start builds whichever activity an intent names, brings it to resumed
 * and runs what it posted. launchGame resolves the launcher intent, starts the splash, advances
 * the main looper's clock by the splash's stay so its delayed onSplashStop runs, and then starts
 * the activity the splash asked for. GameTest and MainActivityTest build their screens through
 * start and launchGame and read logs through logOf; run is the manual entry point that echoes
 * everything to stdout.
 */
package com.prirovio.a3ol2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: `mvn -q test -Dtest=Launch`. Under Robolectric it does the Android system's part and
 * no more: the launcher intent, the splash's stay, the activity the splash asks for, then the SDK
 * test screen by an explicit intent. Screens, toasts and the stand-ins' log lines go to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	/** Starts the activity that the intent names, as the system would, and lets its posts run. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException
	{
		// Only explicit intents work here: getComponent() is null for an implicit one. asSubclass
		// throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, postCreate, resume and visible, as a
		// system launch would.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		// idle() runs only tasks already due. Delayed posts such as the splash's stay stay
		// pending, which is why launchGame advances the clock separately.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== screen: " + controller.get().getLocalClassName());
		return controller;
	}

	/** From the launcher intent through the splash's stay: returns the splash, then the screen it started. */
	static ActivityController<?>[] launchGame() throws ClassNotFoundException
	{
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives the manifest's launcher activity, which is expected to
		// be the splash; if there is none it returns null and start fails.
		ActivityController<? extends Activity> splashScreen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Activity splash = splashScreen.get();
		// Advancing the clock by exactly STAY_MILLIS fires the splash's postDelayed onSplashStop.
		// The tests expect it to start the next screen and finish the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.STAY_MILLIS));
		System.out.println("== " + splash.getLocalClassName() + " finishing: " + splash.isFinishing());
		// getNextStartedActivity takes the intent the splash started. The array order (splash at
		// 0, screen at 1) is what GameTest reads.
		return new ActivityController<?>[] { splashScreen, start(shadowOf(splash).getNextStartedActivity()) };
	}

	/** The stand-ins' log lines under one tag, one a line. */
	static String logOf(String tag)
	{
		// Every message is followed by '\n', including the last, which GameTest's endsWith checks
		// and the "\n" + call searches rely on.
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.append(item.msg).append('\n');
		return lines.toString();
	}

	@Test
	public void run() throws Exception
	{
		// Echoes every Log call, including the "Unity" and "LanPlatform" lines, to stdout as it
		// happens.
		ShadowLog.stream = System.out;
		launchGame();
		// The SDK test screen is started on its own, as an explicit intent would, after the game
		// launch.
		start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
	}
}
