package com.zenbelor.communication;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CommunicationUtil {

	/** 服务器地址：系统属性 luzh.server 可改指其他服务器 */
	public static String SUFFIX_URL = System.getProperty("luzh.server", "http://203.0.113.10:8089/");
	public static String commitToServiceByPost(String url, Map<String,String> fparams){
		
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		if(fparams!=null){
			Iterator<String> it = fparams.keySet().iterator();
			while(it.hasNext()){
				String key = it.next();
				params.addBodyParameter(key, fparams.get(key));
			}
		}

		String response = null;
		try {
			
			ResponseStream responseStream = http.sendSync(HttpMethod.POST, url, params);
			
			response = responseStream.readString();

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return response;
	}
	
	public static String communToService(String url,HttpMethod method,boolean islist, Map<String, Object> params){
		url = SUFFIX_URL + url;
		if(method.equals(HttpMethod.GET)){
			return communToServiceByGet(url,islist,params);
		}else{
			return communToServiceByPost(url,islist,params);
		}
	}
	
	public static String communToService2(String url,HttpMethod method, Map<String, Object> params){
		url = SUFFIX_URL + url;
		if(method.equals(HttpMethod.GET)){
			return communToServiceByGet2(url,params);
		}else{
			return communToServiceByPost2(url,params);
		}
	}
	
	static String communToServiceByGet(String url,boolean islist, Map<String, Object> qparams){

		url += "&islist="+islist;
		
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		params.addBodyParameter("json", new JSONObject(qparams).toString());

		String response = null;
		try {
			
			ResponseStream responseStream = http.sendSync(HttpMethod.POST, url, params);
			
			response = responseStream.readString();

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return response;
	}
	
	static String communToServiceByGet2(String url, Map<String, Object> qparams){

		url += "&islist="+"";
		
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		params.addBodyParameter("json", new JSONObject(qparams).toString());

		String response = null;
		try {
			
			ResponseStream responseStream = http.sendSync(HttpMethod.POST, url, params);
			
			response = responseStream.readString();

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return response;
	}
	
	static String communToServiceByPost(String url,boolean islist,final Map<String, Object> qparams){
		
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		params.addBodyParameter("json", new JSONObject(qparams).toString());

		String response = null;
		try {
			
			ResponseStream responseStream = http.sendSync(HttpMethod.POST, url, params);
			
			response = responseStream.readString();

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return response;
	}
	
	static String communToServiceByPost2(String url,Map<String, Object> qparams){
		
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		params.addBodyParameter("json", new JSONObject(qparams).toString());

		String response = null;
		try {
			
			ResponseStream responseStream = http.sendSync(HttpMethod.POST, url, params);
			
			response = responseStream.readString();

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return response;
	}
}
