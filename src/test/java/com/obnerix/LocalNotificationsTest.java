/*
 * Checks local notifications after a fresh launch. SetLocalNotification keeps one repeating
 * RTC_WAKEUP alarm per id, and firing an alarm makes LocalNotificationReceiver post a notification
 * with the given title and text. fire delivers the broadcast, idles the main looper so the
 * receiver runs, and returns every notification posted so far.
 */
package com.obnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	private static final long DAY = 86400000L;
	private ShadowAlarmManager alarms;

	@Before
	public void startGame() throws Exception {
		GameHost.start();
		alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	private List<Notification> fire(ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	@Test
	public void dailyAlarmFromTomorrowPostsTheNotification() {
		long before = System.currentTimeMillis();
		// The hour, minute and date arguments don't move the trigger. It falls one DAY after the
		// call, bracketed by the times taken before and after it.
		UnityBridge.SetLocalNotification("Trick", "or treat", 1, 9, 30, 0, 31, 10, 2026);
		long after = System.currentTimeMillis();

		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + DAY && alarm.getTriggerAtMs() <= after + DAY);
		assertEquals(DAY, alarm.getIntervalMs());

		List<Notification> posted = fire(alarm);
		assertEquals(1, posted.size());
		assertEquals("Trick", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("or treat", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void oneAlarmPerIdAndCancelRemovesOnlyThatId() {
		UnityBridge.SetLocalNotification("First", "one", 1, 0, 0, 0, 0, 0, 0);
		// Scheduling id 1 a second time replaces its alarm instead of adding another.
		UnityBridge.SetLocalNotification("Again", "one", 1, 0, 0, 0, 0, 0, 0);
		assertEquals(1, alarms.getScheduledAlarms().size());

		UnityBridge.SetLocalNotification("Other", "two", 2, 0, 0, 0, 0, 0, 0);
		assertEquals(2, alarms.getScheduledAlarms().size());

		// Cancelling id 1 leaves only id 2's alarm. Firing the remaining alarm proves it is id
		// 2's, because its title is "Other".
		LocalNotificationsController.GetInstance().canselNotification(1);
		List<ScheduledAlarm> left = alarms.getScheduledAlarms();
		assertEquals(1, left.size());
		assertEquals("Other", fire(left.get(0)).get(0).extras.getString(Notification.EXTRA_TITLE));
	}
}
