/*
 * Opens the single-person chooser after storing the target TextView in SessionApp.fillTextView,
 * without finishing the current screen.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenbelor.activityo.SinglePeopleChoiseActivity;
import com.zenbelor.session.SessionApp;

public class ToChoisePeopleClickListener implements View.OnClickListener {
	Activity activity;
	TextView peopleText;
	public ToChoisePeopleClickListener(Activity activity,TextView peopleText) {
		this.activity = activity;
		this.peopleText = peopleText;
	}

	@Override
	public void onClick(View view) {
		// Shared session slot: a later chooser launch replaces this value.
		SessionApp.fillTextView = peopleText;
		Intent intent = new Intent(activity, SinglePeopleChoiseActivity.class);
		activity.startActivity(intent);
	}

}
