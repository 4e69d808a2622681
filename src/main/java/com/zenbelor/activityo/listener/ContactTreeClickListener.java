/*
 * Tapping a contact-tree entry stores its id in SessionApp.peopleid, sets SessionApp.peopletype
 * from isStudent and opens PersonActivity. The current screen is not finished, so it stays on the
 * back stack.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zenbelor.activityo.PersonActivity;
import com.zenbelor.session.SessionApp;

/**
 * 通讯录树点击事件类
 */

public class ContactTreeClickListener implements View.OnClickListener {

	String tname;
	String tid;
	Activity activity;
	
	public ImageView iv = null;
	

	public ContactTreeClickListener(String tid, String tname,Activity activity) {
		this.tid = tid;
		this.tname = tname;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SessionApp.peopleid = tid;
		// peopletype becomes "1" when the session is a student and "2" otherwise.
		if(SessionApp.isStudent){
			SessionApp.peopletype = "1";
		}else{
			SessionApp.peopletype = "2";
		}
		
		Intent intent = new Intent( activity, PersonActivity.class);
		activity.startActivity(intent);
	}

}
