/*
 * Base for query tasks: subclasses fill the public fields, doInBackground packs them into a map
 * and sends it through communToService with the chosen HTTP method, and onPostExecute parses the
 * reply on the UI thread. handler runs only when the parsed status is 200; an empty reply, an
 * unparseable reply or any other status ends with a toast instead.
 */
package com.zenbelor.util;

import android.os.AsyncTask;

import com.lidroid.xutils.http.client.HttpRequest;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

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
	/** 新写的查询用 ? 占位，值依次放在这里，作为 params 一起发送 */
	public List<String> values = new ArrayList<String>();
	
	
	@Override
	protected String doInBackground(Void... args0) {
		// A new map is built on each run, so anything put into params before execute is replaced.
		params = new HashMap<String, Object>();
		params.put("islist", islist);
        params.put("usesql", usesql);
        params.put("sql", sql);
        // The params key is sent only when values holds entries, as a JSON array in the order they
        // were added.
        if (!values.isEmpty()) {
            params.put("params", new JSONArray(values));
        }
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
	
	
	

	/**
	 * Does nothing by default; subclasses override it to read the raw reply text once the status
	 * check has passed.
	 */
	protected void handler(String result){
	}
	 
	

}
