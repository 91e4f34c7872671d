/*
 * Checks the WeChat Pay path from BuyItemWithInfo to WXPayEntryActivity's answer. It also checks
 * that SDKExit waits for setAppinfo, that MessageBoxTwos passes the tapped button to a callback,
 * and the one-button dialog from TalkingDataPlayerActivity.alert. Pay results reach Unity as
 * "PayReturn" messages, where the status comes before "$" and the order fields after it.
 */
package com.calrinor.threeKUA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsStatus;
import android.os.Looper;

import com.beldaza.talkingdata.TalkingDataPlayerActivity;
import com.calrinor.threeKUA.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest extends GameTest {
	private static final String PAY_INFO = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
			+ "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s\"}";

	private static void buy(MainActivity activity, String payInfo) {
		// In these tests only "r1" and "s1" appear in the PayReturn messages.
		activity.BuyItemWithInfo(600, "gold", "600 gold", "r1", "", "s1", "p9", "", "", payInfo);
	}

	/** Plays WeChat Pay: opens WXPayEntryActivity with its answer. */
	private static WXPayEntryActivity payAnswers(int errCode) {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		entry.onResp(resp);
		return entry;
	}

	@Test
	public void paidOrderReturnsItsRequestAndServer() {
		buy(start(), PAY_INFO);
		// Nothing reaches Unity until WeChat Pay answers.
		assertEquals(Collections.emptyList(), unityReceived());

		// errCode 0 finishes the entry activity and sends status 1 followed by the order fields,
		// "1$r1:::s1:".
		assertTrue(payAnswers(0).isFinishing());
		assertEquals(Arrays.asList("PayReturn: 1$r1:::s1:"), unityReceived());
	}

	@Test
	public void payInfoLackingKeyOrFailedAnswerReturnsMinusOne() {
		MainActivity activity = start();
		// Renaming "sign" leaves the pay info without a key it needs. That answer and one that is
		// not JSON each fail at once with "-1$r1: ". A failed answer with -2 sends -1 with the
		// full order fields instead.
		buy(activity, PAY_INFO.replace("\"sign\"", "\"signature\""));
		buy(activity, "not json");
		buy(activity, PAY_INFO);
		payAnswers(-2);

		assertEquals(Arrays.asList("PayReturn: -1$r1: ", "PayReturn: -1$r1: ", "PayReturn: -1$r1:::s1:"),
				unityReceived());
	}

	@Test
	public void exitIsConfirmedOnlyAfterAppInfo() {
		MainActivity activity = start();
		// Before setAppinfo, SDKExit sends nothing. After it, QuitGameConfirm is sent.
		activity.SDKExit();
		assertEquals(Collections.emptyList(), unityReceived());

		activity.setAppinfo("app");
		activity.SDKExit();
		assertEquals(Arrays.asList("QuitGameConfirm: "), unityReceived());
	}

	@Test
	public void messageBoxPassesTappedButtonToCallback() {
		MainActivity activity = start();
		final List<Integer> taps = new ArrayList<Integer>();
		// The listener's event carries the tapped button, so taps collects BUTTON_POSITIVE and
		// then BUTTON_NEGATIVE.
		GpsStatus.Listener callback = new GpsStatus.Listener() {
			public void onGpsStatusChanged(int event) {
				taps.add(event);
			}
		};
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			activity.MessageBoxTwos("Leave the game?", "Exit", "Yes", "No", callback);
			// The dialog is shown and the click is handled through the main looper, so each step
			// idles it before checking.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Exit", shadowOf(dialog).getTitle());
			assertEquals("Leave the game?", shadowOf(dialog).getMessage());
			assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
			assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), taps);
	}

	@Test
	public void alertShowsOneButtonDialog() {
		TalkingDataPlayerActivity.alert(start(), "Notice", "Server busy");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Notice", shadowOf(dialog).getTitle());
		assertEquals("Server busy", shadowOf(dialog).getMessage());
		// The dialog cannot be canceled and has a single positive button labelled "OK".
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
	}
}
