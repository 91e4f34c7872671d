/*
 * Schedules and cancels alarms that start NotificationService, which posts a notification built
 * from three texts carried as intent extras. ScheduleLocalNotification fills in a one-day period
 * and hands off to ScheduleLocalNotification2. That method and CancelLocalNotification build the
 * same explicit service intent with request code 0, so a cancel reaches whatever alarm the latest
 * schedule set.
 */
package com.ixronix.localnotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationServices {
	/**
	 * One day in milliseconds, 24 × 60 × 60 × 1000 = 86400000; only a repeating alarm of type 2
	 * uses it.
	 */
	private static final long DAY = 86400000L;
	
	public static void ScheduleLocalNotification(Activity activity, String tickerText, String contentTitle, String contentText, long triggerTimeMillis, int type){
		ScheduleLocalNotification2(activity, tickerText, contentTitle, contentText, triggerTimeMillis, DAY, type);
	}
	
	public static void ScheduleLocalNotification2(Activity activity, String tickerText, String contentTitle, String contentText, long triggerTimeMillis, long period, int type){
		// A null activity or text ends the call with only a log line, so no existing alarm is
		// replaced.
		if (activity == null || tickerText == null || contentTitle == null || contentText == null){
			Log.w(Plugin.tag, "ScheduleLocalNotification fail. "+tickerText+", "+contentTitle+", "+contentText+", "+triggerTimeMillis+", "+type);
			return;
		}
		
		Log.i(Plugin.tag, "ScheduleLocalNotification "+tickerText+", "+contentTitle+", "+contentText+", "+triggerTimeMillis+", "+type);
		
		Object alarm = activity.getSystemService(Context.ALARM_SERVICE);
		
		// Get AlarmManager
		AlarmManager am = null;
		if (alarm != null && alarm instanceof AlarmManager){
			am = (AlarmManager) alarm;
		}
		else{
			Log.e(Plugin.tag, "AlarmManager is null.");
			return;
		}
		
		Intent intent = new Intent();
		intent.setClass(activity, NotificationService.class);
		
		intent.putExtra("tickerText",tickerText);
		intent.putExtra("contentTitle",contentTitle);
		intent.putExtra("contentText",contentText);
		
		// Request code 0, and intent matching ignores extras, so every call yields the same
		// PendingIntent, updated with these texts, and a new schedule replaces the earlier alarm.
		PendingIntent senderService = PendingIntent.getService(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// type picks the clock: 1 treats triggerTimeMillis as a point on the since-boot clock and
		// wakes the device, 2 repeats every period starting triggerTimeMillis from now, and 0
		// fires once triggerTimeMillis from now. For example, type 0 with 60000 fires one minute
		// later. Any other type schedules nothing.
		switch(type){
	    case 1:
	    	am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTimeMillis, senderService);
	    	break;
	    case 2:
	    	am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + triggerTimeMillis, period, senderService);
	    	break;
	    case 0:
	    	// ====== 設定Alarm Manager ======
			// RTC_WAKEUP	: 設定Alarm觸發時，將一併「喚醒」裝置！
			// RTC			: 設定Alarm觸發時，將不會喚醒裝置！
	    	am.set(AlarmManager.RTC, System.currentTimeMillis() + triggerTimeMillis, senderService);
	    }
		
	}
	
	public static void CancelLocalNotification(Activity activity, String tickerText, String contentTitle, String contentText){
		if (activity == null || tickerText == null || contentTitle == null || contentText == null){
			Log.w(Plugin.tag, "CancelLocalNotification fail. "+tickerText+", "+contentTitle+", "+contentText);
			return;
		}
		
		Object alarm = activity.getSystemService(Context.ALARM_SERVICE);
		
		// Get AlarmManager
		AlarmManager am = null;
		if (alarm != null && alarm instanceof AlarmManager){
			am = (AlarmManager) alarm;
		}
		else{
			Log.e(Plugin.tag, "AlarmManager is null.");
			return;
		}
		
		Intent intent = new Intent();
		intent.setClass(activity, NotificationService.class);
		
		intent.putExtra("tickerText",tickerText);
		intent.putExtra("contentTitle",contentTitle);
		intent.putExtra("contentText",contentText);
		
		// The texts play no part in matching, so this yields the PendingIntent the last schedule
		// used and cancel stops that alarm whatever texts are passed; with no alarm pending,
		// cancel removes nothing.
		PendingIntent senderService = PendingIntent.getService(activity, 0, intent, 0);
		
		am.cancel(senderService);
	}
}
