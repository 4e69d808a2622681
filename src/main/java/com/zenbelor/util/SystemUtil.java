/*
 * Static helpers with no shared state. They give the current time as text, post a notification
 * that opens an activity, read the device's ANDROID_ID, download a file into
 * SessionApp.APK_FILE_PATH, share text through the system chooser, and size a ListView so all its
 * rows fit.
 */
package com.zenbelor.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.session.SessionApp;

import java.io.File;
import java.util.Date;

/**
 * 系统工具：通知、设备码、文件下载、分享、列表高度
 */
public class SystemUtil {

	public static String getCurrDateStr() {
		// Uses the 24-hour clock and includes seconds.
		return DataUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/** 状态栏通知，点击打开指定页面 */
	public static void sendNotification(Context context, Class<?> activityClass, String title, String text, int notifyId) {
		Intent intent = new Intent(context, activityClass);
		// Needed because the context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// notifyId is both the PendingIntent request code and the notification id. Reusing an id
		// replaces that notification and, through FLAG_UPDATE_CURRENT, updates its pending intent;
		// distinct ids keep separate ones.
		PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
				.setContentTitle(title).setContentText(text).setContentIntent(pi).setAutoCancel(true).build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notifyId, notification);
	}

	/** 设备识别码 */
	public static String getPhoneCode(Activity activity) {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean exist(String path) {
		return new File(path).exists();
	}

	/** 下载文件到系统根目录，失败返回 null */
	public static File downLoadFile4try(String url, String fileName, Activity activity) {
		// The result of downFile counts as failure only when it is negative; any other value is
		// treated as success.
		if (new HttpDownloader().downFile(url, SessionApp.APK_FILE_PATH, fileName) < 0) {
			return null;
		}
		// The path is built by joining the two strings directly, with no separator added between
		// them.
		return new File(SessionApp.APK_FILE_PATH + fileName);
	}

	/** 用系统的分享选择器分享链接 */
	public static void shareAppByThird(Context context, String url, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The link follows the text after a single space.
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		Intent chooser = Intent.createChooser(intent, title);
		// NEW_TASK allows a context that is not an activity to start the chooser.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/** 按子项高度设置 ListView 的高度（放在 ScrollView 中时完整显示） */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with a null convertView and measured unconstrained through
			// measure(0, 0).
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		// The list must already have layout params, that is, it must already sit in a layout.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider
		// give 300 + 2*2 = 304.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
