/*
 * Lazily creates one BitmapUtils bound to the application context and returns it to every caller,
 * so any context passed after the first call is ignored.
 */
package com.zenbelor.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全应用共用一个图片加载器
 */
public class XBitmapHelper {

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtil(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}
}
