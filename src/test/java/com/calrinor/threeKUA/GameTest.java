package com.calrinor.threeKUA;

import android.content.Intent;

import com.beldaza.common.CommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game activity as the launcher does and reads back what the stand-ins logged. */
public abstract class GameTest {
	protected ActivityController<MainActivity> launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.calrinor.threeKUA", MainActivity.class.getName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	protected MainActivity start() {
		return launch().get();
	}

	/** The messages that Unity received, each as "Method: message". */
	protected static List<String> unityReceived() {
		return logged("UnityPlayer", CommonActivity.CALLBACK_OBJECT + ".");
	}

	/** The messages logged under tag, with prefix taken off those that start with it. */
	protected static List<String> logged(String tag, String prefix) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg.startsWith(prefix) ? item.msg.substring(prefix.length()) : item.msg);
		}
		return messages;
	}
}
