/*
 * Stand-in for xUtils 3's LogUtil: i() writes to android.util.Log only while x.isDebug().
 */
package org.xutils.common.util;

import android.util.Log;

import org.xutils.x;

public class LogUtil {

	public static void i(String content) {
		if (x.isDebug()) {
			StackTraceElement caller = new Throwable().getStackTrace()[1];
			String name = caller.getClassName();
			Log.i(name.substring(name.lastIndexOf('.') + 1), String.valueOf(content));
		}
	}
}
