/*
 * Posts a string map to a URL on a background thread; the inherited reply handling toasts the
 * result on the given activity, and this constructor leaves every navigation flag false.
 */
package com.zenbelor.task;

import com.zenbelor.activityo.BaseActivity;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.BaseCommitAsyncTask;

import java.util.Map;

/**
 * 提交
 */
public class CommitAyncTask extends BaseCommitAsyncTask{

	

	public CommitAyncTask(String url,
			Map<String, String> params, BaseActivity activity) {
		super();
		this.url = url;
		this.params = params;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... args0) {
		return CommunicationUtil
				.commitToServiceByPost(url, params);
	}

}
