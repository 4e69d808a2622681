/*
 * Button listener that finishes the activity it was built with, whatever view was clicked.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.view.View;

/**
 * APP 关闭本页面按钮事件
 */

public class CloseSelfClickListener implements View.OnClickListener {

	private Activity activity;
	public CloseSelfClickListener(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
