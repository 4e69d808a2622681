/*
 * Click listener whose setFormId puts its form id into the shared static SessionApp.detailid; the
 * other menu behaviour comes from MenuClickListener.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;

import com.zenbelor.session.SessionApp;

/**
 * APP 详情表单菜单点击
 */

public class DetailFormIdClickListener extends MenuClickListener {

	public String formid;
	
	public DetailFormIdClickListener(String menuid,String menuname,Activity activity,String formid){
		super(menuid,menuname,activity);	
		this.formid = formid;
	}
	
	@Override
	public void setFormId() {
		SessionApp.detailid = formid;
	}

}
