package com.zenbelor.util;

import android.os.AsyncTask;

import com.lidroid.xutils.http.client.HttpRequest;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步请求
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, String> {


    
    
    public boolean islist;
	public boolean usesql;
	public String sql;
	public Map<String, Object> params;
	public  String url;
	public HttpRequest.HttpMethod method;
	
	
	@Override
	protected String doInBackground(Void... args0) {
		params = new HashMap<String, Object>();
		params.put("islist", islist);
        params.put("usesql", usesql);
        params.put("sql", sql);
		return CommunicationUtil.communToService(url, method, islist, params);
	}

	
	@Override
	protected void onPostExecute(String result) {
	    super.onPostExecute(result);
        if (StringUtil.isEmpty(result)) {
            ToastUtils.show("无法连接到网络或当前网络不稳定，请检查！");
            return;
        }
        CommunBean bean = GsonUtils.parseJsonRoot(result);
        if (bean == null) {
            ToastUtils.show("无法连接到网络或当前网络不稳定，请检查！");
            return;
        }
        if (bean.getStatus() != 200) {
            ToastUtils.show("请求服务器失败！");
            return;
        }
        if (bean != null && bean.getStatus() == 200) {
            handler(result);
        } else {
            return;
        }
	}
	
	
	

	protected void handler(String result){
	}
	 
	

}
