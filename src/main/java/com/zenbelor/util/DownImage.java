/*
 * Downloads one image on a background thread and sets it on the ImageView on the UI thread.
 */
package com.zenbelor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 后台下载一张图片并显示到 ImageView
 */
public class DownImage extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView;

	public DownImage(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			// Only the first URL is used. The stream is closed in finally even when decoding
			// fails.
			InputStream in = new URL(params[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any error yields null, and onPostExecute then leaves the current image in place.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
