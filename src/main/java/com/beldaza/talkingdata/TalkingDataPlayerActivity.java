/*
 * Connects an activity built on CommonActivity to the Tencent MTA statistics service. onCreate
 * reads the install channel from manifest meta-data, configures MTA and starts it, and onResume
 * and onPause forward each lifecycle change. onLogLoginSucced reports the account, and onLogData
 * turns a JSON object into key-value properties for a custom event. The order, charge,
 * registration and tdat_ hooks only log or do nothing, and the other helpers read package details,
 * show an alert or copy text.
 */
package com.beldaza.talkingdata;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.beldaza.common.CommonActivity;
import com.tencent.mta.track.StatisticsDataAPI;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;

import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"deprecation","unused"})
public class TalkingDataPlayerActivity extends CommonActivity {
	public String tdAppId;
	public String tdchannelId;
	
	// Manifest meta-data names; onCreate reads only the channel name.
	public final String TALKINGDATA_APPID_METANAME = "com.byt.talkingdata.appid";
	public final String TALKINGDATA_CHANNELID_METANAME = "com.byt.talkingdata.channelid";

	public final String TALKINGAD_APPID_METANAME = "com.byt.talkingad.appid";
	public final String TALKINGAD_CHANNELID_METANAME = "com.byt.talkingad.channelid";
	public final String BUGLY_APPID_METANAME = "com.byt.bugly.appid";
	
	public String tdadAppId;
	public String tdadChannelId;
	public int packageVersionCode;
	public String applicationName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i("Sg", "MainActivity.onCreate start.");

		
		// Read first because setInstallChannel below needs it; readMetaData yields "" when the
		// entry is missing.
		tdchannelId = readMetaData(TALKINGDATA_CHANNELID_METANAME);
		// These configuration calls come before startStatService. Debug output and automatic
		// exception capture are switched off, and native crash reporting is initialised with a
		// null second argument.
		StatisticsDataAPI.instance(this);
		StatConfig.setDebugEnable(false);
		StatConfig.setAutoExceptionCaught(false);
		StatConfig.initNativeCrashReport(this, null);
		StatService.setContext(getApplication());
		StatConfig.setInstallChannel(tdchannelId);
		try {
			// A MtaSDkException is only logged, so the activity carries on and later StatService
			// calls still run.
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
		} catch (MtaSDkException e) {
			Log.i("Sg", "MTA start failed."); 
			Log.i("Sg", "e" ); 
		}
		
	
		
			
		applicationName = getApplicationName();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause so the service sees each span the activity spends in the
		// foreground.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void setRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		Log.i("Sg",  "setRoleData " + roleId + ", " + roleName + ", " + roleLevel + ", " + zoneId + ", " + zoneName);
	}

	// Registers accountID as a CUSTOM account with a last time in whole seconds; userID is only
	// logged.
	public void onLogLoginSucced(String accountID, String userID) {
		Log.i("Sg",  "playerId " + accountID + ", playerName" + userID);
		StatMultiAccount multiAcc = new StatMultiAccount(StatMultiAccount.AccountType.CUSTOM, accountID);
		// Integer division drops the milliseconds, e.g. 123456789 ms gives 123456 s.
		long second = System.currentTimeMillis()/1000;
		multiAcc.setLastTimeSec(second);
		StatService.reportMultiAccount(context, multiAcc);
	}
	
	// Copies each top-level key using getString, which turns non-string values into text, so
	// {"lv":5,"srv":"s1"} gives lv=5 and srv=s1.
	public void onLogData(String eventName, String jsonData) {
		Properties prop = new Properties();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			
			Iterator<String>keys=jsonObject.keys();
			while (keys.hasNext()) {
				String key= keys.next();
				String value = jsonObject.getString(key);
				prop.setProperty(key, value);
			}
			
		} catch (JSONException e) {
			// If parsing fails, the exception is printed and the event is still tracked with
			// whatever properties were copied before the failure. That is none when the
			// constructor throws.
			e.printStackTrace();
		}
		StatService.trackCustomKVEvent(this, eventName, prop);
		
	}
	// Shows a modal dialog with one OK button that closes it. setCancelable(false) stops the back
	// key and outside taps from dismissing it.
	public static void alert(final TalkingDataPlayerActivity activity, final String title, final String msg) {
		new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(android.R.string.ok, null)
		.setCancelable(false)
		.create().show();
	}
	
	// Returns the value's toString, e.g. an integer entry of 100 gives "100". Returns "" when the
	// key is absent or any exception occurs, including the null access when the package has no
	// meta-data bundle.
	public String readMetaData(String name) {
        String value = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            Object data = appInfo.metaData.get(name);
            if ( data == null ) {
            	Log.i("Sg", "MainActivity.readMetaData " + name + ", null");
            	return "";
            }
            value = data.toString();
            Log.i("Sg", "MainActivity.readMetaData " + name + ", " + value);
        } catch (Exception e) {
        	Log.e("Sg", "Read meta-data fail. name: " + name);
            e.printStackTrace();
            return "";
        }
        return value;
    }

	// Package versionCode, or 0 after any lookup failure.
	public int readVersionCode() {
		int code = 0;
		try {
			PackageInfo p = getPackageManager().getPackageInfo(getPackageName(), 0);
			code = p.versionCode;
			Log.i("Sg", "Version code: " + code);
		} catch (Exception e) {
			Log.e("Sg", "Read version code fail. " + e.getMessage());
			e.printStackTrace();
			code = 0;
		}
		return code;
	}
	// Reads the label through the application context's PackageManager and casts the CharSequence
	// to String.
	public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
          packageManager = getApplicationContext().getPackageManager();
          applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        Log.i("Sg",  "Application name: " + applicationName);
        return applicationName;
    }
	// Each tdat_ hook only logs its arguments, comma-separated.
	public void tdat_onRegister(String accountID){
        Log.i("Sg",  "MainActivity.tdat_onRegister "+ accountID);
        return;
    }
    public void tdat_onLogin(String accountID){
        Log.i("Sg",  "MainActivity.tdat_onLogin "+ accountID);
        return;
    }
    public void tdat_createOrder(String orderID, String accountID, int amount, String iapID, String currencyType, String extras, int payType, int status){
        Log.i("Sg",  "MainActivity.tdat_createOrder "+ orderID + ", " + accountID + ", " + amount + ", " +iapID + ", " + currencyType + ", " + extras + ", " + payType + ", " + status);
        return;
    }
    public void tdat_onOrderPaySucc(String orderID, String accountID, int amount, String iapID, String currencyType){
        Log.i("Sg",  "MainActivity.tdat_onOrderPaySucc "+ orderID + ", " + accountID + ", " + amount + ", " +iapID + ", " + currencyType);
        return;
    }
    public void tdat_onCreateRole(String roleID){
        Log.i("Sg",  "MainActivity.tdat_onCreateRole "+ roleID);
        return;
    }
    public void tdat_onPay(String accountID, String orderID, int amount, String iapID, String currencyType){
        Log.i("Sg",  "MainActivity.tdat_onPay "+ accountID  + ", " + orderID + ", " + amount + ", " +iapID + ", " + currencyType);
        return;
    }
    public void tdat_onCustEvent(int eventCode){
        Log.i("Sg",  "MainActivity.tdat_onCustEvent "+eventCode);
        return;
    }
	// This hook and the two after it are empty.
	public void onLogChargeRequest(
			String orderId,
			String iapId,
			double currencyAmount,
			String currencyType,
			double virtualCurrencyAmount,
			String paymentType) {
	}
	
	public void onLogChargeSuccess(String orderId) {
	}
	
	public void onLogRegSucced(String accountID, String userID) {
	}
    
    // Static, so it holds the manager from the most recent AddToClipBoard call on any instance.
    public static ClipboardManager clipboard;
    // Returns the running API level from Build.VERSION.SDK_INT.
    public static int getAndroidSDKVersion()
    {
        int version = 0;
        try
        {
            version = Integer.valueOf(Build.VERSION.SDK_INT);
        }
        catch (NumberFormatException e)
        {
            Log.d("error", e.toString());
        }
        return version;
    }
    @SuppressLint("NewApi")
    public void AddToClipBoard(String str)
    {
        // Looper.prepare throws if a Looper already exists, so it runs only on threads that lack
        // one.
        if (Looper.myLooper()==null) {
            Looper.prepare();
        }
        // Below API 11, text is set with the older setText call. From 11 on it goes in a ClipData
        // with a null label, so a level 21 device takes the ClipData branch.
        if (getAndroidSDKVersion() < 11) {
            clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
            clipboard.setText(str);
        } else {
            clipboard=(ClipboardManager)context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip=ClipData.newPlainText(null,str);
            clipboard.setPrimaryClip(clip);
        }

    }
}
