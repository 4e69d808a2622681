/*
 * Sends a list of SQL statements as one JSON string under sqlList to the execSql endpoint, then
 * uses the inherited reply handling to toast the body and optionally go back or open toActivity.
 */
package com.zenbelor.util;

import com.zenbelor.activityo.BaseActivity;
import com.zenbelor.communication.CommunicationUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 提交
 */
public class BaseExecAsyncTask extends BaseCommitAsyncTask{

	List<String> sqllist = null;

	
	public BaseExecAsyncTask(List<String> sqllist,BaseActivity activity,boolean back,BaseActivity toActivity,boolean tonext) {
		super();
		this.url = CommunicationUtil.SUFFIX_URL+"appController.do?execSql";
		this.sqllist = sqllist;
		this.params = new HashMap<String, String>();
		// The list is serialized here, so later changes to sqllist are not sent.
		params.put("sqlList", GsonUtils.toJson(sqllist));
		this.activity = activity;
		this.back = back;
		this.toActivity = toActivity;
		this.tonext = tonext;
		
	}

	@Override
	protected String doInBackground(Void... args0) {
		return CommunicationUtil.commitToServiceByPost(url, params);
	}

}
