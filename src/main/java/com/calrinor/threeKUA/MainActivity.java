/*
 * Connects a Unity game to the QQ and WeChat SDKs for login, WeChat payment, a two-button dialog
 * and an exit prompt, and reports outcomes to Unity as the named messages LoginSuccess,
 * LoginFailed, PayReturn and QuitGameConfirm. onCreate builds the Tencent instance and the WeChat
 * API that later calls depend on. QQ login results come back through loginListener, either
 * directly from mTencent.login or via onActivityResult, and initOpenidAndToken stores the openid
 * and token in fields that GetLoginData reads. BuyItemWithInfo stores the order fields before
 * sending the payment request, so BuyItemComplete can later report the same requestId and
 * serverid.
 */
package com.calrinor.threeKUA;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsStatus;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.calrinor.threeKUA.wxapi.WXEntryActivity;
import com.calrinor.threeKUA.wxapi.WXPayEntryActivity;
import com.beldaza.talkingdata.TalkingDataPlayerActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TalkingDataPlayerActivity
{
	private static final String TAG = "Sg";

	public static final String LOG_TAG = "Sg";

	/**
	 * Static and assigned only in onCreate; IsCanAutoLogin uses it without a null check, so it
	 * must run after onCreate.
	 */
	public static Tencent mTencent;
	private String qqAppId = "YOUR_QQ_APP_ID";
	private IWXAPI m_wxApi;
	
	/**
	 * Stays false until setAppinfo runs, and until then SDKExit sends nothing.
	 */
	private boolean isBackKeyEnable;
	/**
	 * Set by initOpenidAndToken or letUserLogin; letUserLogin sets the token to null.
	 */
	private String loginUserId;
	private String loginAccessToken;
	private String loginData;
	
	/**
	 * Order fields kept from the last BuyItemWithInfo call; serverid reads "1" until a purchase
	 * replaces it.
	 */
	private String playerId;
	private String priceStr;
	private String productName;
	private String requestId;
	private String serverid = "1";
	private String unitId;
	private int difference;
	String productDesc = "";
	int price = 0;
	String extReserved = "";
	private String payRequestUrl =
			"http://pay.game-backend.example/account/api/YYBPay/GetBalance";
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		Log.i(TAG, "onCreate");
		mTencent = Tencent.createInstance(this.qqAppId, getApplicationContext());
		WXEntryActivity.SetCallback(this);
		WXPayEntryActivity.SetCallback(this);
		m_wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);
		
		// Must follow the assignment of m_wxApi, or RegistWXApi's null check returns without
		// registering.
		this.RegistWXApi();

		Log.i(TAG, "onCreateEnd");
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	public void onResume()
	{
		super.onResume();
	}
	
	public void onPause()
	{
		super.onPause();
	}
	
	public void onRestart()
	{
		super.onRestart();
	}
	
	public void onStop()
	{
		super.onStop();
	}
	
	/**
	 * The id argument is ignored; the only effect is enabling the exit prompt.
	 */
	public void setAppinfo( String _BDAppId )
	{
		Log.i(TAG, "setAppInfo YingYongBao");
		isBackKeyEnable = true;
	}

	public void setAppinfoConfig( boolean isLandscape, boolean isDebug )
	{
		Log.i(TAG, "setAppinfoConfig kupai");
	}
	
	@Override
	public void setRoleData( String roleId, String roleName, String roleLevel, String serverId, String serverName )
	{
		Log.i(TAG, "setRoleData " + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName);
	}
	
	/**
	 * "wx" starts WeChat auth and "qq" starts QQ login with scope "all"; any other value does
	 * nothing, and a null value throws.
	 */
	public void Login(String loginMethod)
	{
		if (loginMethod.equals("wx"))
		{
			ReqLogin();
		}
		else if(loginMethod.equals("qq"))
		{
            Log.i(TAG, "Login   "+loginMethod);
			mTencent.login(this, "all", loginListener);
		}



	}
	private class BaseUiListener implements IUiListener
	{
		public void onComplete(Object response)
		{
			// A null response is only logged; an empty one, like onError and onCancel, sends
			// LoginFailed.
			if (response == null) {
				Log.i(TAG, "登录失败   返回为空");
				return;
			}
			// Assumes the SDK hands back a JSONObject; any other type throws ClassCastException
			// here.
			JSONObject jsonResponse = (JSONObject) response;
			if (jsonResponse != null && jsonResponse.length() == 0) {
				Log.i(TAG, "登录失败   返回为空");
				UnitySendMessage("LoginFailed", "");
				return;
			}
			Log.i(TAG, "登录成功");
			// doComplete does nothing in this base class; loginListener overrides it to store the
			// session.
			doComplete(jsonResponse);
		}

		protected void doComplete(JSONObject values) {
		}
		public void onError(UiError e) {
			Log.i(TAG, "登录错误  " + e.errorDetail);
			UnitySendMessage("LoginFailed", "");
		}
		public void onCancel() {
			Log.i(TAG, "登录取消");
			UnitySendMessage("LoginFailed", "");
		}
	}

	/**
	 * Shared by Login and onActivityResult, so both QQ login paths reach initOpenidAndToken.
	 */
	IUiListener loginListener = new BaseUiListener()
	{
		protected void doComplete(JSONObject values)
		{
			initOpenidAndToken(values);
		};
	};
	public void initOpenidAndToken(JSONObject jsonObject)
	{
		try
		{
			Log.i(TAG, "JSONObject received");
			// getString throws JSONException when a key is missing, which the catch below turns
			// into LoginFailed.
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openID = jsonObject.getString("openid");

			// If any of the three values is empty, or a key is missing, Unity gets LoginFailed.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openID)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openID);
				loginUserId = openID;
				loginAccessToken = token;
				// For openid "ABC" and token "T1" this builds {"userId":"ABC","token":"T1"}; it is
				// a local and leaves the loginData field unchanged.
				String loginData = "{\"userId\":\"" + openID + "\",\"token\":\"" + token + "\"}";
				Log.i(TAG, "loginData: userId=" + openID);
				UnitySendMessage("LoginSuccess", loginData);
			} else {
				UnitySendMessage("LoginFailed", "");
			}
		} catch (Exception e) {
			UnitySendMessage("LoginFailed", "");
		}

	}

	/**
	 * Joins id and token with a colon, giving "null:null" before any login and "id:null" after
	 * letUserLogin.
	 */
	public String GetLoginData() {
		return loginUserId + ":" + loginAccessToken;
	}
	public void Logout()
	{
        Log.i(TAG, "logout ");
		if(mTencent!=null)
			mTencent.logout(this);
	}

	public void RegistWXApi()
	{
		if(m_wxApi==null)
			return ;
		m_wxApi.registerApp("YOUR_WX_APP_ID");
	}
	public boolean IsInstalled()
	{
		// Reports false when the API object was never created, instead of asking WeChat.
		if(m_wxApi==null)
			return false;
		return m_wxApi.isWXAppInstalled();
	}

	/**
	 * Only "qq" is checked. A valid stored session is loaded back into mTencent, so GetCacheToken
	 * and GetCacheOpenID can then return it.
	 */
	public boolean IsCanAutoLogin(String platform)
	{
		if(platform.equals("qq"))
		{
			if(!mTencent.checkSessionValid(qqAppId))
			{
				Log.i(TAG, "Session  失效 ");
				return false;
			}else{
				JSONObject jsonObject = mTencent.loadSession(qqAppId);
				mTencent.initSessionCache(jsonObject);
				Log.i(TAG, "jsonObject  loaded: " + (jsonObject != null));
				return true;
			}
		}
		return  false;

	}
	/**
	 * Returns an empty string rather than null when the Tencent instance does not exist.
	 */
	public String GetCacheToken()
	{
		if (mTencent==null)
		{
			return "";
		}
		Log.i(TAG, "getAccessToken");
		return mTencent.getAccessToken();
	}

	public String GetCacheOpenID()
	{
		if (mTencent==null)
		{
			return "";
		}
		Log.i(TAG, "getAppId  "+mTencent.getOpenId());
		return mTencent.getOpenId();
	}
	/**
	 * Sends the auth request with scope snsapi_userinfo and state "None"; nothing in this class
	 * handles the reply.
	 */
	public void ReqLogin()
	{
		Log.i(TAG, "ReqLogin");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "None";
		m_wxApi.sendReq(req);
	}
	/**
	 * Calling toString on userID throws on null; the stored access token is cleared because this
	 * path supplies none.
	 */
	public void letUserLogin(String userID)
	{
		loginData = "{\"userId\":\"" + userID.toString() + "\"}";
		loginUserId = userID;
		loginAccessToken = null;
		Log.i(TAG, "loginData:" + loginData);
		UnitySendMessage("LoginSuccess", loginData);
	}
	
	public void letUserLogout()
	{
		Log.i(TAG, "LoginFailed   ");
		UnitySendMessage("LoginFailed", "");
	}

	public void showSmallWindow() {
	}

	public void hideSmallWindow() {
	}

	public void hideBigWindow() {
	}

	public String getPlatforms() {
		return "";
	}
	public void SDKExit()
	{
		Log.i(TAG, "Start SDK Exit");
		if(!isBackKeyEnable){
			return ;
		}
		Log.i(TAG, "QuitGameConfirm ");
		UnitySendMessage("QuitGameConfirm", "");
	}

	/**
	 * The dialog is posted to the main looper because the caller may be on another thread. Both
	 * buttons call the same listener, so which is DialogInterface.BUTTON_POSITIVE (-1) or
	 * BUTTON_NEGATIVE (-2).
	 */
	public void MessageBoxTwos(String strMessage, String strTitle, String strOk, String strCancel, GpsStatus.Listener callback)
	{
		//切换到主线程
		Handler mainHandler=new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onGpsStatusChanged(which);
					}
				};
				new AlertDialog.Builder(MainActivity.this).setTitle(strTitle).setMessage(strMessage)
						.setPositiveButton(strOk, onClick).setNegativeButton(strCancel, onClick).show();
			}
		});
	}

	public String getRoleData() {
		return "";
	}

	public void setShowType(int showType) {
		
	}

	/**
	 * ipaymentLevel is stored in playerId and iorderExtInfo in unitId. wechatJsalepayInfo must be
	 * JSON with the keys appid, partnerid, prepayid, package, noncestr, timestamp and sign; a
	 * parse or missing-key failure sends PayReturn "-1$" plus requestId plus ": ".
	 */
	public void BuyItemWithInfo(int price0,
			String iproductName, String iproductDesc, String irequestId,
			String iextReserved, String iserverId, String ipaymentLevel,
			String iorderExtInfo, String iproductionGroup, String wechatJsalepayInfo)
	{
		
		Log.i(TAG, "BuyItemWithInfo(" + wechatJsalepayInfo + ")");
		requestId = "";
		price = price0;
		productName = iproductName;
		productDesc = iproductDesc;
		requestId = irequestId;
		extReserved = iextReserved;
		serverid = iserverId;
		playerId = ipaymentLevel;
		unitId = iorderExtInfo;
		try {
			// A separate API instance is created and registered for each purchase, and m_wxApi is
			// left unused here.
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
			msgApi.registerApp("YOUR_WX_APP_ID");

			// parse response data
			JSONObject json = new JSONObject(wechatJsalepayInfo);

			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.packageValue = json.getString("package");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.sign = json.getString("sign");
			msgApi.sendReq(req);
			
		} catch (JSONException e) {
			Log.e(TAG, "" + e.getMessage());
			UnitySendMessage("PayReturn", "-1$"+requestId+": ");
		}
	}
	public void BuyItemComplete(String errorCode)
	{
		// Example: errorCode "0", requestId "R1" and serverid "1" give "0$R1:::1:".
		String error = errorCode+"$"+requestId+":"+":"+":"+serverid+":";
		UnitySendMessage("PayReturn", error);
		Log.i(TAG, "PayReturn: " + error);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);  
		Log.d(LOG_TAG, "onActivityResult");
		Log.d(LOG_TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);  
        
        // QQ login and app bar request codes
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);

        }
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.d(LOG_TAG, "onNewIntent");
		// Beyond the superclass call this only logs; the new intent is not stored or parsed.
		super.onNewIntent(intent);
		Log.d(LOG_TAG, "LoginPlatform is not Hall");
	}
}
