/*
 * Runs the bridge under Robolectric step by step, and after each group of calls prints only the
 * messages the game received since the previous print. AsyncTask work is sent to a
 * PausedExecutorService before launch, so background jobs run only when runAll is called.
 * Main-looper time moves only through idleFor or idle. The order of steps matters: Init creates
 * the ads that later calls use, ShowWebViewLink sets the webView read afterwards, and
 * SetLocalNotification schedules the alarm that is peeked near the end.
 */
package com.obnerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Starts the app as Android does, on a device with Play services, then makes a few of the calls
 * that the game's scripts make, and prints what reached the game. Run it with the README's
 * start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * Number of GameHost messages already printed. report starts its sublist here, so each step
	 * lists only its own messages.
	 */
	private int printed;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Installed before start so that GooglePlayServicesUtil finds the package and answers
		// SUCCESS. PushRegistrationTest shows that registration happens only in that case.
		GameHost.install("com.google.android.gms", null);
		PausedExecutorService background = new PausedExecutorService();
		// Must be set before GameHost.start so that tasks begun during launch wait in background
		// instead of running at once.
		ShadowPausedAsyncTask.overrideExecutor(background);

		UnityBridge bridge = GameHost.start();
		report("started " + bridge.getClass().getName() + ", ad test device " + UnityBridge.currentdeviceId);

		UnityBridge.Init("AdsDelegate", "banner-unit", "interstitial-unit", 1, true);
		UnityBridge.SetLocalNotification("Costume party", "Come back and play!", 1, 9, 0, 0, 31, 10, 2026);
		UnityBridge.ShowWebViewLink("https://example.com/promo");
		UnityBridge.callbackToUnityMethod(7, "GameManager", "OnNativeReady");
		// Three seconds covers the ads' 500 ms answers and any other delayed launch work. runAll
		// then runs the queued background tasks, the same sequence PushRegistrationTest uses
		// before reading the registration.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		background.runAll();
		report("3 s later (push registration, ads)");

		UnityBridge.webView.getWebViewClient().onPageFinished(UnityBridge.webView, "https://example.com/promo");
		// A URL whose query has IsCancel=1 closes the promotion. The bridge destroys the view and
		// sets webView to null, so the report prints null.
		UnityBridge.webView.getWebViewClient().shouldOverrideUrlLoading(UnityBridge.webView, "https://example.com/close?IsCancel=1");
		report("promotion page finished, then closed; web view now " + UnityBridge.webView);

		UnityBridge.ShowInterstialAd();
		UnityBridge.ShowRectAds();
		// The second of idling lets the rectangle be laid out, so GetScreenSize reads its shown
		// size. Times the density: 300×250 dp at density 2.0 is 600×500.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		UnityBridge.GetScreenSize("GameManager");
		UnityBridge.HideRectAds(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		report("interstitial shown, rectangle shown and hidden; screen " + UnityBridge.ScreenWidth + "x" + UnityBridge.ScreenHeight
				+ " density " + UnityBridge.density + ", rectangle " + UnityBridge.RectAdWidth + "x" + UnityBridge.RectAdHeight);

		UnityBridge.ShareIntent("Look at my costume!", "/sdcard/costume.png");
		// ShareIntent starts a chooser, and the ACTION_SEND intent with the shared extras sits in
		// its EXTRA_INTENT.
		Intent chooser = shadowOf(bridge).getNextStartedActivity();
		System.out.println("share: " + chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getExtras());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// There are 3,600,000 ms in an hour. LocalNotificationsTest shows the trigger is one day
		// after scheduling, so this prints about 24 h, with a 24 h interval.
		System.out.println("alarm in " + Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 3600000.0)
				+ " h, every " + Duration.ofMillis(alarm.getIntervalMs()).toHours() + " h");
		// fireAlarm delivers the broadcast, and idle lets LocalNotificationReceiver run and post
		// the notification listed below.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
			System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " - " + n.extras.getString(Notification.EXTRA_TEXT));

		System.out.print("installed apps:\n" + UnityBridge.GetInstalledApps());
	}

	private void report(String step) {
		System.out.println("== " + step);
		for (String message : GameHost.messages().subList(printed, GameHost.messages().size()))
			System.out.println("  to the game: " + message);
		printed = GameHost.messages().size();
	}
}
