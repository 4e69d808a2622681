/*
 * Stores app flags and the logged-in user in SharedPreferences, using each key both as the
 * preference file name and as the entry inside it, so every value lives in its own file. The user
 * is kept as JSON through GsonUtils, and the context comes from the application instance when the
 * class loads.
 */
package com.zenbelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenbelor.application.BusiApplication;
import com.zenbelor.bean.LoginedBean;

public class SharePreUtils {
	/**
	 * Reassigned on every read or write, so it only holds the file opened last.
	 */
	private static SharedPreferences sp;
	private final static String TAG = "SharePreUtils";
	public static String WELCOME_END = "welcomeEnd";
	public static String LOGIN = "login";

	public static String USER_INFO = "custom";
	static Context context = BusiApplication.getInstance()
			.getApplicationContext();
	static GsonUtils<LoginedBean> gsonUtils = new GsonUtils<LoginedBean>();

	public static boolean isWelcomeEnd(){
		return getBooleanValue(SharePreUtils.WELCOME_END);
	}
	public static void setWelcomeEnd(boolean b){
		saveBoolean(SharePreUtils.WELCOME_END,b);
	}
	
	
	public static boolean isLogin(){
		return getBooleanValue(SharePreUtils.LOGIN);
	}
	public static void setLogin(boolean b){
		saveBoolean(SharePreUtils.LOGIN,b);
	}


	/**
	 * Null when nothing was saved or when the JSON cannot be parsed into LoginedBean.
	 */
	public static LoginedBean getUserinfo() throws Exception {
		String json = getStringValue(USER_INFO);
		Log.i(TAG, "get user info");
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		return gsonUtils.fromJsonToEntity(json, LoginedBean.class);
	}
	 
    public static void clearUserInfo(){
        // Writing null removes the entry, so getUserinfo then returns null.
        setStringValue(USER_INFO, null);
    }
	public static void setUserinfo(LoginedBean userinfo) throws Exception {

		String json = GsonUtils.toJson(userinfo);
		setStringValue(USER_INFO, json);
	}

	public static String getStringValue(String key) {
		sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		String value = sp.getString(key, null);
		return value;
	}
	public static void setStringValue(String key,String value) {
		sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread and returns whether it succeeded; that
		// result is ignored here.
		sp.edit().putString(key, value).commit();
	}
	
	public static boolean getBooleanValue(String key) {
		sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		boolean value = sp.getBoolean(key, false);
		return value;
	}
	public static void saveBoolean(String key,boolean value) {
		sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, value).commit();
	}
}
