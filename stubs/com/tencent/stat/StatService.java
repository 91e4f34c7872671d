// Stand-in for the MTA analytics SDK (not served; its server can't be had): each report is logged
// under the tag "MTA" instead of being sent.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
	static final String TAG = "MTA";

	public static void setContext(Application application) {
	}

	public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
		Log.i(TAG, "start appKey=" + appKey + ", channel=" + StatConfig.installChannel + ", sdk=" + sdkVersion);
		return true;
	}

	public static void onResume(Context context) {
		Log.i(TAG, "page resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "page pause " + context.getClass().getName());
	}

	public static void reportMultiAccount(Context context, StatMultiAccount account) {
		Log.i(TAG, "account " + account);
	}

	public static void trackCustomKVEvent(Context context, String eventName, Properties properties) {
		Log.i(TAG, "event " + eventName + " " + properties);
	}
}
