package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.LessonPictureActivity;

/**
 * Opens the html string fixed at construction time in LessonPictureActivity's WebView.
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
		Intent intent = new Intent(activity, LessonPictureActivity.class);
		// LessonPictureActivity reads the html as "NR" and its title as "MC".
		intent.putExtra("NR", html);
		intent.putExtra("MC", activity.getString(R.string.sqnr_label));
		activity.startActivity(intent);
	}

}
