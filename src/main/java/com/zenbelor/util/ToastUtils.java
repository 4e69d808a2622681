/*
 * Shows a short toast through the static application context, which must be assigned before the
 * first call to show.
 */
package com.zenbelor.util;

import android.app.Application;
import android.widget.Toast;

/**
 * 用应用上下文显示提示
 */
public class ToastUtils {

	public static Application application;

	public static void show(String text) {
		Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
	}
}
