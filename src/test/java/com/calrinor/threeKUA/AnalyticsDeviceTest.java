/*
 * Checks the reports MainActivity logs under "MTA", the manifest values it reads, its clipboard
 * copy from two threads, and Platform's resource lookups by name. Each test starts the game
 * through GameTest and reads the log back with logged. Index 0 of the MTA log is the start report
 * and index 1 is the page resume from launch, so a test's own reports begin at index 2.
 */
package com.calrinor.threeKUA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.beldaza.common.Platform;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsDeviceTest extends GameTest {
	private static String clipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip, which the test has just set.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void pageResumeAndPauseAreReported() {
		// Keeps the controller so the test can drive pause itself.
		ActivityController<MainActivity> game = launch();
		game.pause();

		List<String> reports = logged("MTA", "");
		assertEquals(Arrays.asList("page resume " + MainActivity.class.getName(),
				"page pause " + MainActivity.class.getName()), reports.subList(1, 3));
	}

	@Test
	public void loginReportsCustomAccountWithWholeSeconds() {
		// Both bounds are in whole seconds. A time sent in milliseconds would be about 1000 times
		// larger and fall outside them.
		long before = System.currentTimeMillis() / 1000;
		start().onLogLoginSucced("acc1", "user1");
		long after = System.currentTimeMillis() / 1000;

		String report = logged("MTA", "").get(2);
		assertTrue(report, report.startsWith("account CUSTOM acc1 lastTimeSec="));
		long seconds = Long.parseLong(report.substring(report.indexOf('=') + 1));
		assertTrue(before <= seconds && seconds <= after);
	}

	@Test
	public void eventReportsJsonFieldsAsStringsEvenWhenMalformed() {
		MainActivity activity = start();
		activity.onLogData("levelup", "{\"lv\":5}");
		// The malformed JSON still gives an event, with an empty field map, as the assertion below
		// shows.
		activity.onLogData("broken", "{\"lv\":");

		assertEquals(Arrays.asList("event levelup {lv=5}", "event broken {}"), logged("MTA", "").subList(2, 4));
	}

	@Test
	public void manifestValuesAreRead() {
		MainActivity activity = start();

		assertEquals("official", activity.readMetaData("com.byt.talkingdata.channelid"));
		assertEquals("", activity.readMetaData("com.byt.talkingdata.appid"));
		assertEquals(1, activity.readVersionCode());
		assertEquals("Three Kingdoms", activity.getApplicationName());
	}

	@Test
	public void clipboardTakesTextFromMainThreadAndFromThreadWithoutLooper() throws Exception {
		final MainActivity activity = start();
		activity.AddToClipBoard("invite-1");
		assertEquals("invite-1", clipboardText(activity));

		final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		Thread unity = new Thread(new Runnable() {
			public void run() {
				try {
					activity.AddToClipBoard("invite-2");
				} catch (Throwable t) {
					failure.set(t);
				}
			}
		});
		unity.start();
		unity.join();
		assertEquals(null, failure.get());
		assertEquals("invite-2", clipboardText(activity));
	}

	@Test
	public void resourceLookupsGiveAppIdsOrZero() {
		start();
		Platform platform = Platform.getInstance();

		assertEquals(R.layout.activity_login, platform.getLayout("activity_login"));
		assertEquals(R.id.btn_qq, platform.getId("btn_qq"));
		// Names that are missing from the app's resources give 0, not an exception.
		assertEquals(0, platform.getLayout("activity_shop"));
		assertEquals(0, platform.getId("btn_shop"));
	}
}
