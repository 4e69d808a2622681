/*
 * Wraps the shopguid preference file: getInstance creates one shared instance, file handle and
 * editor on first call, and the instance methods read and write through them. The static playback
 * methods open the same file from the given context and store or rebuild a VideoPlayBean, with
 * IS_SAVE_USER_INFO as the flag that one was saved.
 */
package com.zenbelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbelor.bean.VideoPlayBean;

public class SharedPreferencesUtils {

	private static SharedPreferences sharedPreferences;
	private static SharedPreferencesUtils preferencesUtils = null;
	/**
	 * One editor serves every instance save, so instance methods work only after getInstance has
	 * run.
	 */
	private static SharedPreferences.Editor editor = null;
	private static Context mycontext;

	
	
	/**
	 * 获取SharedPreferencesUtils实例
	 * @param context
	 * @return
	 */
	public static SharedPreferencesUtils getInstance(Context context) {
		// Only the first context opens the file; later contexts are stored but change nothing.
		mycontext = context;
		if (preferencesUtils == null) {
			synchronized (SharedPreferencesUtils.class) {
				// Checked again inside the lock so two threads racing on first use build one
				// instance.
				if (preferencesUtils == null) {
					preferencesUtils = new SharedPreferencesUtils();
					sharedPreferences = mycontext.getApplicationContext()
							.getSharedPreferences("shopguid",
									Context.MODE_PRIVATE);
					editor = sharedPreferences.edit();
				}
			}
		}
		return preferencesUtils;
	}

	
	/**
	 * 保存String型值
	 * @param key
	 * @param data
	 * @return
	 */
	public boolean saveData(String key, String data) {
		editor.putString(key, data);
		return editor.commit();
	}

	
	/**
	 * 获取String数据 如果没有获取到数据传回null
	 * @param key
	 * @return
	 */
	public String getData(String key) {
		String valueString = sharedPreferences.getString(key, null);
		return  valueString;
	}
	/**
	 * 获取String数据 如果没有获取到数据给定默认值
	 * @param key
	 * @param defaultvalue
	 * @return
	 */
	public String getData(String key,String defaultvalue) {
		String valueString = this.getData(key);
		// Null, blank, or the literal text null or [] after trimming all count as missing; for
		// example " [] " returns defaultvalue.
		if (valueString==null||TextUtils.isEmpty(valueString.trim()) || "null".equals(valueString.trim()) || "[]".equals(valueString.trim()) || "".equals(valueString.trim())) {
			valueString = defaultvalue;
		}
		return valueString;
	}

	/**
	 * 保存视频播放进度
	 * 
	 * @param playInfo
	 * @param context
	 * @return
	 */
	public static boolean savePlayInfo(VideoPlayBean playInfo, Context context) {

		// Uses its own editor rather than the shared one, and sets IS_SAVE_USER_INFO so
		// getPlayInfo knows a record exists.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shopguid", Context.MODE_PRIVATE).edit();
		editor.putBoolean(SharedConstants.IS_SAVE_USER_INFO, true);
		editor.putString(SharedConstants.PlayTiem, playInfo.getPlayTiem());
		editor.putString(SharedConstants.PlayUrl, playInfo.getPlayUrl());
		editor.putString(SharedConstants.PlaySCTime, playInfo.getSCTime());
		return editor.commit();
	}

	/**
	 * 取出保存过的视频播放进度，没有时返回 null
	 * 
	 */
	public static VideoPlayBean getPlayInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("shopguid",
				Context.MODE_PRIVATE);
		boolean isSaved = sp.getBoolean(SharedConstants.IS_SAVE_USER_INFO,
				false);
		VideoPlayBean playInfo = null;
		if (isSaved) {
			playInfo = new VideoPlayBean();
			// Missing fields read back as empty strings rather than null.
			playInfo.setPlayTiem(sp.getString(SharedConstants.PlayTiem, ""));
			playInfo.setPlayUrl(sp.getString(SharedConstants.PlayUrl, ""));
			playInfo.setSCTime(sp.getString(SharedConstants.PlaySCTime, ""));
		}
		return playInfo;
	}

	public boolean savebooleanData(String key, boolean data) {
		editor.putBoolean(key, data);
		return editor.commit();
	}
	public boolean getbooleanData(String key) {
		boolean value = sharedPreferences.getBoolean(key, false);
		return value;
	}

}
