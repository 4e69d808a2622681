/*
 * Opens the multi-person chooser, first storing the given TextView in SessionApp.fillTextView so
 * the chooser can find the field to fill.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenbelor.activityo.MultiPeopleChoiseActivity;
import com.zenbelor.session.SessionApp;

/**
 * 
 * 类描述：去选择多个人从list中
 * 
 */
public class ToChoiseMultiPeopleClickListener implements View.OnClickListener {
	Activity activity;
	TextView peopleText;
	public ToChoiseMultiPeopleClickListener(Activity activity,TextView peopleText) {
		this.activity = activity;
		this.peopleText = peopleText;
	}

	@Override
	public void onClick(View view) {
		// Set before starting the chooser, so it is in place when the new screen runs.
		SessionApp.fillTextView = peopleText;
		Intent intent = new Intent(activity, MultiPeopleChoiseActivity.class);
		activity.startActivity(intent);
	}
	
}
