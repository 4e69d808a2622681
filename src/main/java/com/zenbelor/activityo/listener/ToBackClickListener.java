/*
 * Navigates back by starting a screen and finishing the current one: the target is the class given
 * at construction or, if none, SessionApp.historyActivity as set by the menu listeners.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbelor.session.SessionApp;

public class ToBackClickListener implements View.OnClickListener {
	
	private Activity activity;
	
	Class toActivityClass;

	public ToBackClickListener(Activity activity) {
		this.activity = activity;
	}
	
	public ToBackClickListener(Activity activity,Class toActivityClass) {
		this.activity = activity;
		this.toActivityClass = toActivityClass;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// With the one-argument constructor the target is read at click time, so it reflects the
		// latest historyActivity, not the one at construction.
		if(toActivityClass == null){
			intent = new Intent(activity, SessionApp.historyActivity);
		}else{
			intent = new Intent(activity, toActivityClass);
		}
		activity.startActivity(intent);
		activity.finish();
	}

}
