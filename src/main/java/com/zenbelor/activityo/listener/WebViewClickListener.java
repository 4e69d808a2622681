package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbelor.activityo.WebViewActivity;

/**
 * Opens WebViewActivity with the html string fixed at construction time.
 */
public class WebViewClickListener implements View.OnClickListener {
	Activity activity;
	String html;
	public WebViewClickListener(Activity activity,String html) {
		this.activity = activity;
		this.html = html;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// The html travels as the "html" extra, so the receiving screen must read that key.
		intent.putExtra("html", html);
		activity.startActivity(intent);
	}

}
