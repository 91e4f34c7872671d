/*
 * Keeps one lazily created shared instance holding an Android Context set by Initialize. The other
 * methods use that context to look up generated resource ids by reflection, start LoginActivity
 * and write a debug log line, so Initialize must run before them.
 */
package com.beldaza.common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Platform {
	private static Platform _instance;
	private Context mContext = null;
	
	public static Platform getInstance() {
		if (_instance == null) {
			_instance = new Platform();
		}
		
		return _instance;
	}
	
	public void Initialize(Context context) {
		mContext = context;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * Returns 0 when the R$layout class in the context class's package, or the named field, is not
	 * found; the exception is only printed.
	 */
	public int getLayout(String name) {
		int i = 0;
		try {
			Class<?> clazz = Class.forName(getInstance().getContext().getClass().getPackage().getName() + ".R$layout");       
			i = clazz.getField(name).getInt(null); 
		} catch (Exception e) { 
			e.printStackTrace();
		} 
		return i;
	}
	
	public int getId(String name) {
		int i = 0;
		try {
			Class<?> clazz = Class.forName(getInstance().getContext().getClass().getPackage().getName() + ".R$id");       
			i = clazz.getField(name).getInt(null);
		} catch (Exception e) { 
			e.printStackTrace();
		} 
		return i;
	}
	
	public void OpenLogin() {
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
	}
	
	public void Test(String msg, String msg2) {
		Log.d("Unity", "============ " + msg + " =============  " + msg2);
	}
}
