/*
 * Plays both login partners from outside. QQ answers the activity's start-for-result with request
 * code 11101, and WeChat opens WXEntryActivity with a SendAuth.Resp. The tests then check what
 * Unity received, what GetLoginData holds, and what a cached QQ session allows on a later start.
 * The login screen is reached through Platform.OpenLogin, and its buttons route into the same two
 * logins.
 */
package com.calrinor.threeKUA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldaza.common.LoginActivity;
import com.beldaza.common.Platform;
import com.calrinor.threeKUA.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameTest {
	private static final String QQ_ANSWER = "{\"openid\":\"o1\",\"access_token\":\"t1\",\"expires_in\":\"7776000\"}";

	/** Plays the QQ app: answers the login that the activity started. */
	private static void qqAnswers(MainActivity activity, int resultCode, Intent data) {
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		// 11101 marks the start as the QQ login, so a wrong start fails here before any result is
		// delivered.
		assertEquals(11101, login.requestCode);
		shadowOf(activity).receiveResult(login.intent, resultCode, data);
	}

	private static MainActivity qqLogin(MainActivity activity, Intent answer) {
		activity.Login("qq");
		qqAnswers(activity, Activity.RESULT_OK, answer);
		return activity;
	}

	/** Plays WeChat: opens WXEntryActivity with its answer to the login request. */
	private static WXEntryActivity wxAnswers(int errCode, String code) {
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		entry.onResp(resp);
		return entry;
	}

	@Test
	public void qqLoginSendsOpenidAndTokenAndRecordsThem() {
		MainActivity activity = qqLogin(start(), new Intent().putExtra("response", QQ_ANSWER));

		// The openid and access_token become userId and token in the message; expires_in is not
		// sent.
		assertEquals(Arrays.asList("LoginSuccess: {\"userId\":\"o1\",\"token\":\"t1\"}"), unityReceived());
		assertEquals("o1:t1", activity.GetLoginData());
	}

	@Test
	public void qqErrorCancelAndEmptyOrIncompleteAnswerFail() {
		MainActivity activity = start();
		// An error answer, a canceled answer with null data, an empty JSON answer and one without
		// access_token all fail. Each sends LoginFailed with an empty message, and the list grows
		// to four.
		qqLogin(activity, new Intent().putExtra("error_code", -6).putExtra("error_detail", "no network"));
		activity.Login("qq");
		qqAnswers(activity, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("LoginFailed: ", "LoginFailed: "), unityReceived());

		qqLogin(activity, new Intent().putExtra("response", "{}"));
		qqLogin(activity, new Intent().putExtra("response", "{\"openid\":\"o1\",\"expires_in\":\"60\"}"));
		assertEquals(Collections.nCopies(4, "LoginFailed: "), unityReceived());
		assertTrue(logged("Sg", "").contains("登录失败   返回为空"));
		// The failed logins leave nothing recorded, so both parts read as null.
		assertEquals("null:null", activity.GetLoginData());
	}

	@Test
	public void wxLoginSendsCodeAsUserIdWithoutToken() {
		MainActivity activity = qqLogin(start(), new Intent().putExtra("response", QQ_ANSWER));
		// Clears the QQ login's start, so the next started activity read is the one WeChat login
		// makes.
		shadowOf(activity).clearNextStartedActivities();
		activity.Login("wx");
		assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		WXEntryActivity entry = wxAnswers(BaseResp.ErrCode.ERR_OK, "c1");

		// Index 1, because index 0 is the earlier QQ success. The WeChat code is sent as userId
		// with no token, and it replaces the QQ openid in GetLoginData.
		assertEquals("LoginSuccess: {\"userId\":\"c1\"}", unityReceived().get(1));
		assertEquals("c1:null", activity.GetLoginData());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void wxCancelOrDenialFails() {
		start().Login("wx");
		wxAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
		wxAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);

		assertEquals(Collections.nCopies(2, "LoginFailed: "), unityReceived());
	}

	@Test
	public void qqSessionKeptOnDeviceAllowsAutoLoginUntilLogout() {
		MainActivity first = start();
		assertFalse(first.IsCanAutoLogin("qq"));
		qqLogin(first, new Intent().putExtra("response", QQ_ANSWER));

		// A second start in the same test still sees the QQ session, so the cached openid and
		// token outlive the first activity.
		MainActivity next = start();
		assertTrue(next.IsCanAutoLogin("qq"));
		assertEquals("t1", next.GetCacheToken());
		assertEquals("o1", next.GetCacheOpenID());
		assertFalse(next.IsCanAutoLogin("wx"));
		assertFalse(next.IsInstalled());

		next.Logout();
		assertFalse(next.IsCanAutoLogin("qq"));
		assertNull(next.GetCacheToken());
	}

	@Test
	public void loginScreenStartsChosenLoginAndCloses() {
		MainActivity activity = start();
		Platform.getInstance().OpenLogin();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
		// The QQ button starts the QQ login on the game activity, not on the screen, and then
		// closes the screen.
		screen.findViewById(R.id.btn_qq).performClick();
		assertEquals(11101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertTrue(screen.isFinishing());

		// A fresh screen is built from the same intent because the first one is finishing.
		screen = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
		screen.findViewById(R.id.btn_wx).performClick();
		assertTrue(logged("Sg", "").contains("ReqLogin"));
		assertTrue(screen.isFinishing());
	}
}
