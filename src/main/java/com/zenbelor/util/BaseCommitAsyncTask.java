/*
 * Base for write tasks: subclasses supply doInBackground, and onPostExecute parses the reply,
 * toasts its body on activity, then follows each set navigation flag in the order back, tonext,
 * tonextclass, so more than one can fire on a single reply.
 */
package com.zenbelor.util;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenbelor.activityo.BaseActivity;
import com.zenbelor.communication.CommunBean;

import java.util.Map;

/**
 * 异步请求
 */
public abstract class BaseCommitAsyncTask extends AsyncTask<Void, Void, String> {


	public Map<String, String> params;
	public  String url;
	public boolean back,tonext,tonextclass;
	public BaseActivity activity,toActivity;
	public Class toActivityClass;


	
	
	@Override
	protected abstract String doInBackground(Void... args0);

	

	@Override
	protected void onPostExecute(String result) {
		// A null bean means the reply could not be read as a JSON object.
		CommunBean bean = GsonUtils.parseJsonRoot(result);
		if (bean == null) {
			Toast.makeText(activity, "无法连接到网络或当前网络不稳定，请检查！", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(activity, bean.getBody(), Toast.LENGTH_LONG).show();
		if(back){
			activity.toHistory();
		}
		if(tonext){
			activity.toNext(toActivity);
		}
		if(tonextclass){
			activity.toNextClass(toActivityClass);
		}
	}

}
