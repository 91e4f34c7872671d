/*
 * Gives Unity static entry points: the schedule and cancel methods pass
 * UnityPlayer.currentActivity on to NotificationServices, while test posts a notification at once
 * instead of through an alarm. The tag field is the log tag that NotificationService and
 * NotificationServices also log under. test chooses one of three ways to build the notification by
 * Android API level and finds its small icon through getAppIcon.
 */
package com.ixronix.localnotification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class Plugin
{
	final static String tag = "Sg";
	
	/**
	 * Takes the default one-day period, which only matters for repeating type 2.
	 */
	public static void ScheduleLocalNotification(String tickerText, String contentTitle, String contentText, long triggerTimeMillis, int type){
		NotificationServices.ScheduleLocalNotification(UnityPlayer.currentActivity, tickerText, contentTitle, contentText, triggerTimeMillis, type);
	}
	
	public static void ScheduleLocalNotification2(String tickerText, String contentTitle, String contentText, long triggerTimeMillis, long period, int type){
		NotificationServices.ScheduleLocalNotification2(UnityPlayer.currentActivity, tickerText, contentTitle, contentText, triggerTimeMillis, period, type);
	}
	
	/**
	 * Which alarm is cancelled does not depend on the texts, but they must still be non-null to
	 * pass the guard.
	 */
	public static void CancelLocalNotification(String tickerText, String contentTitle, String contentText){
		NotificationServices.CancelLocalNotification(UnityPlayer.currentActivity, tickerText, contentTitle, contentText);
	}
	
	/**
	 * Posts a fixed sample notification at once through test, with no alarm involved.
	 */
	public static void NotificationTest(){
		test("Text", "Title", "Content");
	}
	
	/**
	 * Builds and posts the notification directly. ID 20 differs from the ID 1 that
	 * NotificationService posts under, so a test notification and a scheduled one can both be
	 * shown, while a second test call replaces the first.
	 */
	@SuppressLint("NewApi")
	public static void test(String tickerText, String contentTitle, String contentText){
		
		
		
		// Get NotificationManager
		NotificationManager nm = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        
        int NOTIFICATION_ID = 20;
        
        int icon = getAppIcon(context);
        
        // API 16 and up use build() with maximum priority, 11 to 15 use getNotification() with no
        // priority, and anything older fills the Notification fields and calls setLatestEventInfo.
        int sdk = Build.VERSION.SDK_INT;
		if(sdk >= 16){
			Log.i(tag, "Set notification for Android API " + sdk + " " + tickerText);
			Intent notificationIntent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());
			// A tap reuses the Unity activity when it is already on top instead of starting
			// another copy; only this branch sets the flag.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A random request code gives each posted notification its own PendingIntent instead
            // of sharing one with earlier ones.
            PendingIntent contentIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, UUID.randomUUID().hashCode(), notificationIntent, 0);
            Notification nCompat = new Notification.Builder(UnityPlayer.currentActivity)
                                                                //set icon
                                                                .setSmallIcon(icon) 
                                                                //Text will show in status bar
                                                                .setTicker(tickerText)  
                                                                //Notification header
                                                                .setContentTitle(contentTitle)  
                                                                //Notification content
                                                                .setContentText(contentText)
																//Set enable priority. for Android API >= 16 
		                                                        .setPriority(Notification.PRIORITY_MAX)
		                                                        //Show badge number
                                                                .setNumber(1)
																//Set click action
                                                                .setContentIntent(contentIntent) 
                                                                .build();
			
			// OR-ing keeps the flags build() already set while adding auto-cancel.
			nCompat.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(NOTIFICATION_ID  , nCompat);
		}else if(sdk < 16 && sdk >= 11){
			Intent notificationIntent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());
			// Unlike the API 16 branch, this branch and the oldest one create the PendingIntent
			// from the application context.
			PendingIntent contentIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), notificationIntent, 0);
			Notification nCompat = new Notification.Builder(context)
					//set icon
                    .setSmallIcon(icon) 
                    //Text will show in status bar
                    .setTicker(tickerText)  
                    //Notification header
                    .setContentTitle(contentTitle)  
                    //Notification content
                    .setContentText(contentText)
                    //Set click action
                    .setContentIntent(contentIntent) 
                    //Show badge number
                    .setNumber(1)
                    .getNotification();

			nCompat.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(NOTIFICATION_ID  , nCompat);
		}else{
			Intent notificationIntent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());
			PendingIntent contentIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), notificationIntent, 0);
			
			Notification n = new Notification();

			//icon on header
			n.icon = icon;
			//Text will show on status bar
			n.tickerText = tickerText;
			//when
			n.when = System.currentTimeMillis();
			//Show badge number
			n.number = 1;
			//Header, content and click action
			n.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
            
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(NOTIFICATION_ID , n); //Fire notification
		}
	}
	
	/**
	 * Looks up a drawable named app_icon, while NotificationService looks up ic_launcher, so the
	 * two paths can show different icons.
	 */
	public static int getAppIcon(Context context){
		return getAppIcon(context, "app_icon");
	}
	
	public static int getAppIcon(Context context, String iconName){
		if(context == null)
			return 0;
		Resources res = context.getResources();
		if(res == null)
			return 0;
		// getIdentifier returns 0 when no drawable of that name exists, so 0 means not found here,
		// as it does for a null context or null resources.
		int icon = res.getIdentifier(iconName, "drawable", context.getPackageName());
		Log.i(tag, "Icon id(" + iconName +"): " + icon);
		return icon;
	}
}
