// Stand-in for Unity's player (com.unity3d.player), the host program that is not rebuilt here.
// It holds the activity that Unity runs in and logs each message that the app sends to Unity.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
	}
}
