/*
 * Handles bottom-bar button taps. It records which button was pressed, sends logged-out users to
 * LoginActivity instead of the teaching or work screens, and replaces the current activity with
 * the target.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbelor.activityo.JiaoxueActivity;
import com.zenbelor.activityo.LoginActivity;
import com.zenbelor.activityo.WorkActivity;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.StringUtil;

/**
 * APP 底部按钮点击事件
 */

public class ButtomMenuClickListener implements View.OnClickListener {

	private Activity activity;
	private Class toClass;
	private int index;
	
	public ButtomMenuClickListener(Activity activity,Class toClass,int index){
		this.activity = activity;
		this.toClass = toClass;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		SessionApp.select_button_index = this.index;
		
		// Only these two targets need a user type; an empty SessionApp.usertype reroutes the tap
		// to the login screen.
		if((toClass.equals(JiaoxueActivity.class) || toClass.equals(WorkActivity.class)) && StringUtil.isEmpty(SessionApp.usertype)){
			toClass = LoginActivity.class;
		}
		
		// Tapping the button of the screen already shown does nothing. Otherwise the current
		// screen is finished, so moves between bottom-bar screens replace it rather than stack up.
		if(activity.getClass() != toClass){
			Intent intent = new Intent(activity, toClass);
			activity.startActivity(intent);
			activity.finish();
		}
		
	}

}
