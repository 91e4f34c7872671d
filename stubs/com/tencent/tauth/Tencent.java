// Stand-in for the QQ Connect SDK's Tencent (a sign-in service, not served). login starts the QQ
// login for a result; no QQ app is here, so whoever hosts the app answers it with RESULT_CANCELED,
// or RESULT_OK and either the extra "response" (the login's JSON) or "error_code" with
// "error_message" and "error_detail". The session is kept on the device under the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a QQ login session as JSON in private shared preferences under the app id, written by save
 * on each setAccessToken or setOpenId. loadSession gives the session back with expires_in counted
 * down in seconds, or null once it has expired, lacks a field or can't be parsed, and logout
 * removes it. login only starts an activity for request 11101, whose result onActivityResultData
 * turns into onCancel, onError or onComplete.
 */
public class Tencent {
	private static final int REQUEST_LOGIN = 11101;
	private static final String PREFS = "tencent_session";

	private final String appId;
	private final Context context;
	private String accessToken;
	private String openId;
	private long expiresAt;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		Intent intent = new Intent("com.tencent.tauth.action.LOGIN");
		intent.putExtra("app_id", appId);
		intent.putExtra("scope", scope);
		activity.startActivityForResult(intent, REQUEST_LOGIN);
		return 0;
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (listener == null || requestCode != REQUEST_LOGIN) {
			return false;
		}
		if (resultCode != Activity.RESULT_OK) {
			listener.onCancel();
		} else if (data != null && data.hasExtra("error_code")) {
			listener.onError(new UiError(data.getIntExtra("error_code", -1),
					data.getStringExtra("error_message"), data.getStringExtra("error_detail")));
		} else {
			String response = data == null ? null : data.getStringExtra("response");
			try {
				listener.onComplete(response == null ? null : new JSONObject(response));
			} catch (JSONException e) {
				listener.onError(new UiError(-4, "bad response", response));
			}
		}
		return true;
	}

	public void setAccessToken(String token, String expiresInSeconds) {
		accessToken = token;
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
		save();
	}

	public void setOpenId(String openId) {
		this.openId = openId;
		save();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public boolean checkSessionValid(String appId) {
		return loadSession(appId) != null;
	}

	public JSONObject loadSession(String appId) {
		try {
			String stored = prefs().getString(appId, null);
			if (stored == null) {
				return null;
			}
			JSONObject saved = new JSONObject(stored);
			long left = (saved.getLong("expires_time") - System.currentTimeMillis()) / 1000;
			if (left <= 0 || saved.optString("openid").isEmpty() || saved.optString("access_token").isEmpty()) {
				return null;
			}
			JSONObject session = new JSONObject();
			session.put("openid", saved.getString("openid"));
			session.put("access_token", saved.getString("access_token"));
			session.put("expires_in", String.valueOf(left));
			return session;
		} catch (JSONException e) {
			return null;
		}
	}

	public void initSessionCache(JSONObject session) {
		if (session == null) {
			return;
		}
		accessToken = session.optString("access_token", null);
		openId = session.optString("openid", null);
		expiresAt = System.currentTimeMillis() + session.optLong("expires_in") * 1000;
	}

	public void logout(Context context) {
		accessToken = null;
		openId = null;
		expiresAt = 0;
		prefs().edit().remove(appId).apply();
	}

	private void save() {
		try {
			JSONObject saved = new JSONObject();
			saved.put("openid", openId == null ? "" : openId);
			saved.put("access_token", accessToken == null ? "" : accessToken);
			saved.put("expires_time", expiresAt);
			prefs().edit().putString(appId, saved.toString()).apply();
		} catch (JSONException e) {
			// the values are plain strings and a number
		}
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
