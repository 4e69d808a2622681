/*
 * Shows a placeholder resource at once, then starts a DownImage task that replaces it if the
 * download succeeds.
 */
package com.zenbelor.util.pic;

import android.widget.ImageView;

import com.zenbelor.util.DownImage;

/**
 * 异步加载图片，加载完成前显示默认图片
 */
public class AsynImageLoader {

	public void showImageAsyn(ImageView imageView, String url, int resId) {
		imageView.setImageResource(resId);
		new DownImage(imageView).execute(url);
	}
}
