/*
 * Stand-in for xUtils 2's LogUtils: static i/d/e write the message to android.util.Log,
 * tagged with the calling class and method.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private static String tag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String name = caller.getClassName();
		return name.substring(name.lastIndexOf('.') + 1) + "." + caller.getMethodName();
	}

	public static void d(String content) {
		Log.d(tag(), String.valueOf(content));
	}

	public static void e(String content) {
		Log.e(tag(), String.valueOf(content));
	}

	public static void i(String content) {
		Log.i(tag(), String.valueOf(content));
	}
}
