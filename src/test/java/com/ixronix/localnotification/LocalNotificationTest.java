/*
 * Schedules, cancels and fires local notifications through Plugin's static methods, and checks the
 * results through the AlarmManager and NotificationManager shadows. A fired alarm is played by
 * building NotificationService by hand with the intent that the alarm would send. The texts travel
 * in that intent's extras, and the posted notification opens MainActivity.
 */
package com.ixronix.localnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.calrinor.threeKUA.GameTest;
import com.calrinor.threeKUA.MainActivity;
import com.calrinor.threeKUA.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest extends GameTest {
	/**
	 * 24 × 60 × 60 × 1000 ms, the interval that type 2 sets.
	 */
	private static final long DAY = 86400000L;
	private MainActivity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void startGame() {
		// Each test begins with a started game and the shadow of its AlarmManager.
		activity = start();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	private Notification posted(int id) {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private Intent alarmIntent(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent();
	}

	@Test
	public void scheduleSetsAlarmOfEachTypeThatStartsServiceWithTexts() {
		// Type 0 gives an RTC alarm at now plus the delay, bounded by the time read before and
		// after the call. Type 1 gives ELAPSED_REALTIME_WAKEUP with the delay as the trigger, here
		// 5000. Type 2 gives an RTC alarm that repeats daily.
		long now = System.currentTimeMillis();
		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 60000, 0);
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		assertTrue(alarm.triggerAtTime >= now + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
		Intent intent = alarmIntent(alarm);
		assertEquals(NotificationService.class.getName(), intent.getComponent().getClassName());
		assertEquals("Energy", intent.getStringExtra("tickerText"));
		assertEquals("Full", intent.getStringExtra("contentTitle"));
		assertEquals("Your energy is full", intent.getStringExtra("contentText"));

		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 5000, 1);
		alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		assertEquals(5000, alarm.triggerAtTime);

		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 5000, 2);
		alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		assertEquals(DAY, alarm.interval);
	}

	@Test
	public void scheduleWithPeriodReplacesEarlierAlarmAndTexts() {
		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 60000, 0);
		// The later call with a one-hour period replaces the earlier alarm. Exactly one alarm
		// stays queued, and it carries the new texts.
		Plugin.ScheduleLocalNotification2("Boss", "Raid", "The boss is back", 1000, 3600000, 2);

		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(3600000, alarm.interval);
		assertEquals("The boss is back", alarmIntent(alarm).getStringExtra("contentText"));
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void unknownTypeOrNullTextSchedulesNothing() {
		// An unknown type 3 and a null text both schedule nothing. The null-text call logs its
		// arguments under "Sg".
		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 1000, 3);
		Plugin.ScheduleLocalNotification("Energy", "Full", null, 1000, 0);

		assertNull(alarms.peekNextScheduledAlarm());
		assertTrue(logged("Sg", "").contains("ScheduleLocalNotification fail. Energy, Full, null, 1000, 0"));
	}

	@Test
	public void cancelRemovesScheduledAlarm() {
		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 60000, 2);
		// Cancelling with the same three texts removes the daily alarm.
		Plugin.CancelLocalNotification("Energy", "Full", "Your energy is full");

		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void alarmPostsNotificationThatOpensGame() {
		Plugin.ScheduleLocalNotification("Energy", "Full", "Your energy is full", 60000, 0);
		Intent intent = alarmIntent(alarms.getNextScheduledAlarm());
		// Start id 1 posts the notification under id 1.
		Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);

		Notification notification = posted(1);
		assertEquals("Energy", notification.tickerText);
		assertEquals("Full", shadowOf(notification).getContentTitle());
		assertEquals("Your energy is full", shadowOf(notification).getContentText());
		assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void nullIntentPostsNothingButStillStarts() {
		// Built without an intent, so onStartCommand gets null. It still returns START_STICKY and
		// posts nothing.
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();

		assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
		assertNull(posted(1));
	}

	@Test
	public void testNotificationIsPostedAtOnceWithAppIcon() {
		// Posts at once under id 20 with fixed texts. The icon is the drawable named "app_icon"
		// looked up by name, not ic_launcher.
		Plugin.NotificationTest();

		Notification notification = posted(20);
		assertEquals("Text", notification.tickerText);
		assertEquals("Title", shadowOf(notification).getContentTitle());
		assertEquals("Content", shadowOf(notification).getContentText());
		assertNotEquals(0, notification.getSmallIcon().getResId());
		assertEquals(activity.getResources().getIdentifier("app_icon", "drawable", activity.getPackageName()),
				notification.getSmallIcon().getResId());
	}
}
