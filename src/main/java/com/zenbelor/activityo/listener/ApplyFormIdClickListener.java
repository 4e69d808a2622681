/*
 * Click listener whose setFormId puts its form id into the shared static SessionApp.applyid; the
 * other menu behaviour comes from MenuClickListener.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;

import com.zenbelor.session.SessionApp;

/**
 * APP 人员申请
 */

public class ApplyFormIdClickListener extends MenuClickListener {

	public String formid;
	
	public ApplyFormIdClickListener(String menuid,String menuname,Activity activity,String formid){
		super(menuid,menuname,activity);	
		this.formid = formid;
	}
	
	@Override
	public void setFormId() {
		SessionApp.applyid = formid;
	}

}
