/*
 * Button listener that runs a list of SQL statements through BaseExecAsyncTask. When a message is
 * set, the user must first confirm it in a dialog. The flags and target activity are passed to the
 * task unchanged, so their effect is decided there.
 */
package com.zenbelor.activityo.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zenbelor.activityo.BaseActivity;
import com.zenbelor.util.BaseExecAsyncTask;
import com.zenbelor.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * APP 任务 - 事件执行按钮
 */

public class ExecSqlClickListener implements View.OnClickListener {

	List<String> sqllist;
	BaseActivity activity;
	boolean back;
	BaseActivity toActivity;
	boolean tonext;
	String message;
	public Map<String, String> params; 
	
	public ExecSqlClickListener(List<String> sqllist,BaseActivity activity,boolean back,BaseActivity toActivity,boolean tonext,String message){
		this.sqllist = sqllist;
		this.activity = activity;
		this.back = back;
		this.toActivity = toActivity;
		this.tonext = tonext;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		
		// A null or empty message skips the dialog and runs the task straight away; pressing
		// cancel in the dialog runs nothing.
		if(StringUtil.isNotEmpty(message)){
			new AlertDialog.Builder(v.getContext())
			.setTitle("系统提示")
			.setMessage(message)
			.setNeutralButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which){
					// A new task is built for each confirmation, because an AsyncTask instance can
					// be executed only once.
					BaseExecAsyncTask task = new BaseExecAsyncTask(sqllist,activity,back,toActivity,tonext);
					task.execute();
				}
			})
			.setNegativeButton("取消", null)
			.show();
		}else{
			BaseExecAsyncTask task = new BaseExecAsyncTask(sqllist,activity,back,toActivity,tonext);
			task.execute();
		}
		
	}

}
