/*
 * Logs the user out: it clears the user fields in SessionApp and the stored user info, then
 * finishes the current screen and opens LoginActivity.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbelor.activityo.LoginActivity;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.SharePreUtils;

/**
 * APP 退出登录
 */

public class LoginOutClickListener implements View.OnClickListener {

	private Activity activity;
	public LoginOutClickListener(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SessionApp.userid = null;
		SessionApp.username = null;
		// Clearing usertype makes ButtomMenuClickListener send later taps on the teaching or work
		// buttons to LoginActivity.
		SessionApp.usertype = null;
		SessionApp.realname = null;
		SharePreUtils.clearUserInfo();
		
		//切换到登录页面
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.finish();
		activity.startActivity(intent);
	}

}
