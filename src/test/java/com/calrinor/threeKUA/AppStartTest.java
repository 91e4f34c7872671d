/*
 * Checks that a launcher start leaves MainActivity resumed and set as the current activity for
 * both UnityPlayer and Platform, and that the first MTA log line is the start report with its app
 * key, channel and SDK version.
 */
package com.calrinor.threeKUA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldaza.common.Platform;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends GameTest {
	@Test
	public void launcherStartsGameWithAnalytics() {
		MainActivity activity = start();

		assertTrue(activity.isResumed());
		assertSame(activity, UnityPlayer.currentActivity);
		assertSame(activity, Platform.getInstance().getContext());
		assertEquals("start appKey=YOUR_MTA_APP_KEY, channel=official, sdk=3.4.7", logged("MTA", "").get(0));
	}
}
