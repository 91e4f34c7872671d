package com.beldaza.common;

import android.content.Context;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Base of the game activities: hands itself to Platform and sends SDK callbacks to Unity.
 */
public class CommonActivity extends UnityPlayerActivity {
	/**
	 * The Unity game object that receives the SDK's callbacks.
	 */
	public static final String CALLBACK_OBJECT = "SDKManager";
	
	protected Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Platform.getInstance().Initialize(this);
	}
	
	public void UnitySendMessage(String method, String msg) {
		UnityPlayer.UnitySendMessage(CALLBACK_OBJECT, method, msg);
	}
	
	/**
	 * Called by the login screen with "wx" or "qq"; the game activity does the login.
	 */
	public void Login(String loginMethod) {
	}
}
