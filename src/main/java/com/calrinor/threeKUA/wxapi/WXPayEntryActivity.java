/*
 * Receives WeChat pay results and reports them to the MainActivity stored by SetCallback, as "1"
 * for success or "-1" for any other code. onCreate registers the app ID with the SDK before
 * passing the launching intent to it. onNewIntent passes later intents to the SDK the same way,
 * and the SDK then calls onReq or onResp.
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String APP_ID = "YOUR_WX_APP_ID";
	
	public static MainActivity mainActivity;
	
	private static final String TAG = "Sg";
	
    private IWXAPI api;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        Log.i(TAG, "WXPayEntryActivity");
        
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // The registration result is only logged; handleIntent runs whatever registerApp returns.
        boolean registered = api.registerApp(APP_ID);
        
        api.handleIntent(getIntent(), this);
        
        Log.i(TAG, "registerApp" + registered);
        Log.i(TAG, "APP_ID" + APP_ID);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
    public static void SetCallback(Activity activity) {
		mainActivity = (MainActivity)activity;
	}
    
	@Override
	public void onReq(BaseReq req) {
		Log.i(TAG, "onReq" + req.getType());
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i(TAG, "onRespError  : " + resp.errCode);  
		Log.i(TAG, "onResp  :  " + resp.getType());
		// Responses of other types are neither reported nor followed by finish, so the activity
		// stays open for them.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			if (resp.errCode==BaseResp.ErrCode.ERR_OK){
				mainActivity.BuyItemComplete("1");
			}else{
				mainActivity.BuyItemComplete("-1");
			}
			finish();
		}
	}
}
