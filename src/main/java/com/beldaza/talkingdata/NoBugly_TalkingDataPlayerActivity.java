/*
 * An activity built on CommonActivity that has the same public methods as
 * TalkingDataPlayerActivity, but each analytics hook here either writes a line to the log under
 * the tag Sg or does nothing. The helpers read manifest meta-data, the version code and the
 * application label from PackageManager. AddToClipBoard first makes sure the calling thread has a
 * Looper, then copies text to the system clipboard.
 */
package com.beldaza.talkingdata;

import android.annotation.SuppressLint;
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

@SuppressWarnings({"deprecation","unused"})
public class NoBugly_TalkingDataPlayerActivity extends CommonActivity {
	public String tdAppId;
	public String tdchannelId;
	
	// Manifest meta-data names. The qh prefix differs from the one in TalkingDataPlayerActivity,
	// and readMetaData accepts any name.
	public final String TALKINGDATA_APPID_METANAME = "com.qh.talkingdata.appid";
	public final String TALKINGDATA_CHANNELID_METANAME = "com.qh.talkingdata.channelid";

	public final String TALKINGAD_APPID_METANAME = "com.qh.talkingad.appid";
	public final String TALKINGAD_CHANNELID_METANAME = "com.qh.talkingad.channelid";
	public final String BUGLY_APPID_METANAME = "com.qh.bugly.appid";
	
	public String tdadAppId;
	public String tdadChannelId;
	public int packageVersionCode;
	public String applicationName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i("Sg", "MainActivity.onCreate start.");
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// Only logs the five role fields, joined by commas.
	public void setRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
	    Log.i("Sg",
	            "setRoleData " + roleId + ", " + roleName + ", " + roleLevel + ", "
	                    + zoneId + ", " + zoneName);
	}
	
	// Returns the value's toString, so an integer entry of 100 becomes "100". Returns "" when the
	// key is absent or any exception occurs, including a package with no meta-data bundle, since
	// reading the null metaData throws inside the try.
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

	// Returns the package versionCode, or 0 after any lookup failure.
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
	// Each tdat_ hook only logs its arguments in order, separated by commas.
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
	// Empty here, as are the onLog hooks below.
	public static void alert(TalkingDataPlayerActivity activity, String title, String msg) {
	}
	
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
	
	public void onLogLoginSucced(String accountID, String userID) {
	}
	
	public void onLogRegSucced(String accountID, String userID) {
	}
	
	public void onLogData(String eventName, String jsonData) {
	}
    
    // Static, so it holds the manager fetched by the most recent AddToClipBoard call on any
    // instance.
    public static ClipboardManager clipboard;
    // Returns Build.VERSION.SDK_INT boxed and then unboxed, so the result is the running API
    // level.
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
        // Looper.prepare throws if the thread already has a Looper, so it runs only on a thread
        // without one; this lets repeated calls on that thread succeed.
        if (Looper.myLooper()==null) {
            Looper.prepare();
        }
        // Below API level 11, text goes in through the older setText call. From 11 up it is
        // wrapped in a ClipData with a null label, so a level 21 device takes the ClipData branch.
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
