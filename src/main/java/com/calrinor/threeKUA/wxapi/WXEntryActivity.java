/*
 * Receives callbacks from the WeChat open SDK when WeChat returns to the app, and forwards sign-in
 * results to the MainActivity stored by SetCallback. onCreate and onNewIntent pass the intent to
 * the SDK, which calls onReq or onResp; both of those finish the activity. SetCallback must run
 * before a response arrives, since onResp uses the static field directly.
 */
package com.calrinor.threeKUA.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calrinor.threeKUA.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String APP_ID = "YOUR_WX_APP_ID";
	
	private static String TAG = "Sg";
	private IWXAPI api;
	
	/**
	 * Static, so it outlives each short-lived instance of this activity.
	 */
	public static MainActivity mainActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i(TAG, "WXEntryActivity");
		
		// The false argument is the SDK's signature-check flag; exceptions from handleIntent are
		// only printed, so onCreate still completes.
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public static void SetCallback(Activity activity) {
		mainActivity = (MainActivity)activity;
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
    @Override
    public void onReq(BaseReq req) {
    	Log.i(TAG, "onReq" + req.getType());
        switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			
			break;

		default:
			break;
		}
        // Every request type, including messages fetched from WeChat, just closes the activity.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
    	Log.i(TAG, "onRespError  : " + resp.errCode);  
        // Any code other than ERR_OK logs the user out; ERR_OK falls through to the auth check
        // below.
        switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			mainActivity.letUserLogout();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			mainActivity.letUserLogout();
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			mainActivity.letUserLogout();
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			mainActivity.letUserLogout();
			break;
		case BaseResp.ErrCode.ERR_COMM:
			mainActivity.letUserLogout();
			break;
		default:
			mainActivity.letUserLogout();
			break;
		}
		Log.i(TAG, "onResp  :  " + resp.getType());
		// For example, an ERR_OK response of type COMMAND_SENDAUTH passes its code to
		// letUserLogin.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				String code = ((SendAuth.Resp) resp).code;
				mainActivity.letUserLogin(code);
			}
		}

		finish();
    }
    
    
}
