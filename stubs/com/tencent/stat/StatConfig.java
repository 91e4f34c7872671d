// Stand-in for the MTA analytics SDK (not served; its server can't be had): the settings that
// StatService reports with. Only the install channel is used here.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
	static String installChannel;

	public static void setDebugEnable(boolean enable) {
	}

	public static void setAutoExceptionCaught(boolean enable) {
	}

	public static void initNativeCrashReport(Context context, String tombstonesDir) {
	}

	public static void setInstallChannel(String channel) {
		installChannel = channel;
	}
}
