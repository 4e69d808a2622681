/*
 * Starts CaptureActivity for a result with request code 1. The host activity's onActivityResult
 * receives the reply and has to check for that code.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbelor.activityo.CaptureActivity;

/**
 * 扫码签到：打开扫描页，扫描结果（"result"）按请求码 1 返回给本页面
 */
public class ScanCodeClickListener implements View.OnClickListener {
	Activity activity;

	public ScanCodeClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		activity.startActivityForResult(intent, 1);
	}

}
