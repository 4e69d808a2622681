/*
 * Shows a URL's image in an ImageView through the single BitmapUtils instance from XBitmapHelper,
 * which does the loading and caching.
 */
package com.zenbelor.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 网络图片延迟加载（缓存由 BitmapUtils 负责）
 */
public class DowdloadImage {

	private Context context;

	public DowdloadImage(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		XBitmapHelper.getBitmapUtil(context).display(imageView, url);
	}
}
