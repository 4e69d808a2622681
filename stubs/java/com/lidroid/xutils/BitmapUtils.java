/*
 * Stand-in for xUtils 2's BitmapUtils: display() fetches an image over HTTP (GET) in the background,
 * decodes it with BitmapFactory and sets it on the ImageView on the main thread. Failures are logged.
 * When a view is asked for another image before the first arrives (a recycled list row), only the last one is set.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";
	private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

	public BitmapUtils(Context context) {
	}

	public void display(final ImageView container, final String uri) {
		synchronized (PENDING) {
			PENDING.put(container, uri);
		}
		HttpUtils.EXECUTOR.execute(() -> {
			try {
				HttpURLConnection conn = HttpUtils.open(HttpMethod.GET, uri, null, 15 * 1000, 0);
				final Bitmap bitmap;
				try (InputStream in = conn.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					conn.disconnect();
				}
				if (bitmap == null) {
					Log.w(TAG, "not an image: " + uri);
					return;
				}
				HttpUtils.runOnMain(() -> {
					synchronized (PENDING) {
						if (!uri.equals(PENDING.get(container))) {
							return;
						}
						PENDING.remove(container);
					}
					container.setImageBitmap(bitmap);
				});
			} catch (Exception e) {
				Log.w(TAG, "load failed: " + uri, e);
			}
		});
	}
}
