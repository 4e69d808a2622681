/*
 * Stand-in for xUtils 3's x: Ext.init (nothing to set up here), Ext.setDebug turns LogUtil's output on.
 */
package org.xutils;

import android.app.Application;

public final class x {

	private static boolean debug;

	private x() {
	}

	public static boolean isDebug() {
		return debug;
	}

	public static class Ext {

		public static void init(Application application) {
			// the stand-ins need no application-wide set-up
		}

		public static void setDebug(boolean isDebug) {
			debug = isDebug;
		}
	}
}
