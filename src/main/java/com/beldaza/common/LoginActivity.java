package com.beldaza.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The login screen. Its layout and views are found by name through Platform, since this package
 * can't see the app's R.
 */
public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Platform platform = Platform.getInstance();
		setContentView(platform.getLayout("activity_login"));
		findViewById(platform.getId("btn_wx")).setOnClickListener(new LoginClick("wx"));
		findViewById(platform.getId("btn_qq")).setOnClickListener(new LoginClick("qq"));
	}
	
	private class LoginClick implements View.OnClickListener {
		private final String loginMethod;
		
		LoginClick(String loginMethod) {
			this.loginMethod = loginMethod;
		}
		
		@Override
		public void onClick(View v) {
			((CommonActivity) Platform.getInstance().getContext()).Login(loginMethod);
			finish();
		}
	}
}
