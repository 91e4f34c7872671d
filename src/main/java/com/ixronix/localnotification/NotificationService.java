package com.ixronix.localnotification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

/**
 * Started by the alarm set in NotificationServices; reads the "tickerText", "contentTitle" and
 * "contentText" extras and posts them as one notification.
 */
public class NotificationService extends Service 
{
	@Override
	public IBinder onBind(Intent intent)
	{
		// Start-only service; binding is not supported.
		return null;
	}
 
	@Override
	public void onCreate()
	{
		super.onCreate();
 
	}
 
	/**
	 * NewApi is suppressed because each newer builder call sits in a branch guarded by the SDK_INT
	 * check below.
	 */
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Any failure below is logged and swallowed, so a missing manager, context or activity
		// means no notification, not a crash of the service.
		try
		{
			// A restarted sticky service can be handed a null intent; with no extras there is
			// nothing to show, so only the default start result is returned.
			if (intent == null)
			{
				Log.w(Plugin.tag, "Intent is null!");
				return super.onStartCommand(intent, flags, startId);
			}
 
			// Get notification service
			Object notification = getSystemService(Context.NOTIFICATION_SERVICE);
 
			// Get NotificationManager
			NotificationManager nm = null;
			if (notification != null && notification instanceof NotificationManager)
				nm = (NotificationManager) notification;
			else
				throw new Exception("NotificationManager is null.");
			
			// Missing extras come back as null and are passed on as they are.
			String tickerText = intent.getStringExtra("tickerText");
	        String contentTitle = intent.getStringExtra("contentTitle");
	        String contentText =  intent.getStringExtra("contentText");
	        Context context = getApplicationContext();
	        
	        if(context == null)
	        	throw new Exception("context is null.");
	      
	        // Fixed id: each post from this service replaces the previous one instead of stacking.
	        // Plugin.test uses 20, so the two never overwrite each other.
	        int NOTIFICATION_ID = 1;
	        
	        // The tap intent targets the current Unity activity's class, so without a live
	        // activity nothing is posted.
	        if (UnityPlayer.currentActivity == null)
				throw new Exception("UnityPlayer.currentActivity is null.");
	        
	        // Resolves "ic_launcher"; 0 if that drawable is missing.
	        int icon = getAppIcon(context);
	        
            int sdk = Build.VERSION.SDK_INT;
			// build() and setPriority exist only from API 16; 11 to 15 use getNotification(), and
			// below 11 the raw Notification fields are set.
			if(sdk >= 16){
				Log.i(Plugin.tag, "Set notification for Android API " + sdk + " " + tickerText);
				Intent notificationIntent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());
				// SINGLE_TOP reuses the activity if it is already on top instead of opening a
				// second instance.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// A random request code makes each PendingIntent distinct, so an earlier one with
				// a matching intent is not reused.
				PendingIntent contentIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, UUID.randomUUID().hashCode(), notificationIntent, 0);
				
				//Use build to instant a notification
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
				                                                    .setNumber(NOTIFICATION_ID)
				                                                    //Set click action
				                                                    .setContentIntent(contentIntent) 
				                                                    .build();
				
				//Set notification auto cancel after user click
				nCompat.flags |= Notification.FLAG_AUTO_CANCEL;
				//Fire notification
				nm.notify(NOTIFICATION_ID  , nCompat);
			}else if(sdk < 16 && sdk >= 11){
				Intent notificationIntent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());
				PendingIntent contentIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, UUID.randomUUID().hashCode(), notificationIntent, 0);
				
				//Use build to instant a notification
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
				                                                    .setNumber(NOTIFICATION_ID)
				                                                    .getNotification();
				
				//Set notification auto cancel after user click
				nCompat.flags |= Notification.FLAG_AUTO_CANCEL;
				//Fire notification
				nm.notify(NOTIFICATION_ID  , nCompat);
			}else{
				//Find Activity
				Intent notificationIntent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());
		        PendingIntent contentIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, UUID.randomUUID().hashCode(), notificationIntent, 0);
		        
		        //New a notification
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
				//Fire notification
				nm.notify(NOTIFICATION_ID , n); 
			}
			
			
		}
		catch (Exception e)
		{
			Log.e(Plugin.tag, "Notify fail! " + e.toString());
		}
 
		// The alarm's work is done, so the service stops. If the default start handling throws,
		// START_STICKY_COMPATIBILITY is returned instead, so a start result is always given.
		stopSelf(startId);
		try{
			return super.onStartCommand(intent, flags, startId);
		}catch(Exception e){
			return START_STICKY_COMPATIBILITY;
		}
	}
	
	public static int getAppIcon(Context context){
		return getAppIcon(context, "ic_launcher");
	}
	
	/**
	 * Returns the drawable id for iconName in this package, or 0 when context or resources are
	 * null or no such drawable exists.
	 */
	public static int getAppIcon(Context context, String iconName){
		if(context == null)
			return 0;
		Resources res = context.getResources();
		if(res == null)
			return 0;
		int icon = res.getIdentifier(iconName, "drawable", context.getPackageName());
		Log.i(Plugin.tag, "Icon id(" + iconName +"): " + icon);
		return icon;
	}
}
