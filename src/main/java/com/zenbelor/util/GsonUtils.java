/*
 * JSON helpers: parseJsonRoot turns a reply into a CommunBean, addAll joins arrays by splicing
 * their text, toJson and fromJsonToEntity go through Gson with a Date adapter that writes
 * yyyy-MM-dd HH:mm:ss in GMT+8 and reads the /Date(ms)/ form, and toList turns an array of objects
 * into maps. The Gson methods and parseJsonRoot print failures and return null; addAll and toList
 * throw.
 */
package com.zenbelor.util;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lidroid.xutils.util.LogUtils;
import com.zenbelor.communication.CommunBean;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils<T> {

    private static final String TAG = GsonUtils.class.getSimpleName();

	/**
     * 获取 返回数据类型
     * 
     * @return
     */

    public static CommunBean parseJsonRoot(String result) {
    	 LogUtils.i("=====我的考试json="+result);
        CommunBean bean = new CommunBean();
        try{
        	JSONObject jsonObject = new JSONObject(result);
            // Missing keys fall back to the opt defaults, 0 and an empty string, so a reply
            // without status reads as status 0; text that is not a JSON object makes the whole
            // result null.
            bean.setStatus(jsonObject.optInt("status"));
            bean.setBody(jsonObject.optString("body"));
            bean.setErrCode(jsonObject.optString("errCode"));
            bean.setErrMessage(jsonObject.optString("errMessage"));
            // maxrow uses getInt, so a present but non-numeric value throws and nulls the whole
            // bean.
            if(jsonObject.has("maxrow")){
                bean.setMaxrow(jsonObject.getInt("maxrow"));
            }
        }catch(Exception e){
            e.printStackTrace();
        	bean = null;
        }
        return bean;
    }

    /**
     * Joins by text: the first array loses its last ], the second loses everything up to its first
     * [, and a comma goes between only when the first array has elements; [1,2] and [3] give [1,2
     * plus , plus 3], that is [1,2,3]. The input array is not changed.
     */
    public static JSONArray addAll(JSONArray array,JSONArray newArray) throws JSONException {
    	if(newArray!=null&&newArray.length()>0){
    		String orgStr = array.toString();
    		String newStr = newArray.toString();
    		orgStr = orgStr.substring(0,orgStr.lastIndexOf("]"));
    		newStr = newStr.substring(newStr.indexOf("[")+1);
    		array = new JSONArray(orgStr+(array.length()>0?",":"")+newStr);
    	}
		return array;
	}
	/**
	 * Same splice with the second array given as text; with an empty first array, [] and [5] give
	 * [ plus 5], that is [5].
	 */
	public static JSONArray addAll(JSONArray array,String newStr) throws JSONException {
    	if(StringUtil.isNotEmpty(newStr)){
    		String orgStr = array.toString();
    		orgStr = orgStr.substring(0,orgStr.lastIndexOf("]"));
    		newStr = newStr.substring(newStr.indexOf("[")+1);
    		array = new JSONArray(orgStr+(array.length()>0?",":"")+newStr);
    	}
		return array;
	}

	/**
	 * Builds a new Gson with the Date adapter on each call.
	 */
	public static String toJson(Object src) {
        String json = null;
        try {
            GsonBuilder gsonb = new GsonBuilder();// 创建解析时间的对象
            gsonb.registerTypeAdapter(Date.class, new DateTypeAdapter());
            Gson gson = gsonb.create();//gson设置
            json = gson.toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The explicit type lets Gson keep the type arguments of generic values.
     */
    public static String toJson(Object src,Type typeOfSrc) {
        String json = null;
        try {
            GsonBuilder gsonb = new GsonBuilder();// 创建解析时间的对象
            gsonb.registerTypeAdapter(Date.class, new DateTypeAdapter());
            Gson gson = gsonb.create();//gson设置
            json = gson.toJson(src,typeOfSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public  T fromJsonToEntity(String json, Class<T> clazz) {
        // Null or empty json, or a null class, returns null without parsing; a parse failure also
        // gives null.
        if ((json == null || "".equals(json)) || clazz == null) {
            return null;
        }
        T t = null;
        try {
            GsonBuilder gsonb = new GsonBuilder();// 创建解析时间的对象
            gsonb.registerTypeAdapter(Date.class, new DateTypeAdapter());
            Gson gson = gsonb.create();
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
	 public  T fromJsonToEntity(String json, Type type) {
	        if ((json == null || "".equals(json)) || type == null) {
	            return null;
	        }
	        T t = null;
	        try {
	            GsonBuilder gsonb = new GsonBuilder();// 创建解析时间的对象
	            gsonb.registerTypeAdapter(Date.class, new DateTypeAdapter());
	            Gson gson = gsonb.create();
	            t = gson.fromJson(json, type);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return t;
	    }

	    public  List<T> fromJsonToList(String json, Type type) {
	        List<T> list;
	        if ((json == null && "".equals(json)) || type == null) {
	            return null;
	        }
	        try {
				// This Gson has no Date adapter, so dates inside list items use Gson's default
				// handling.
				GsonBuilder gsonb = new GsonBuilder();
				Gson gson = gsonb.create();
				list = gson.fromJson(json, type);
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
	        return list;
	    }

	/**
	 * Each element must be a JSON object or getJSONObject throws; values are kept as org.json
	 * stores them, so nested objects and arrays stay JSONObject and JSONArray.
	 */
	public static List<Map<String, Object>> toList(JSONArray jsonArray) throws Exception {
		List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
		for (int i=0;i<jsonArray.length();i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Map<String,Object> map = new HashMap<String, Object>();
				@SuppressWarnings("unchecked")
				Iterator<String> it = jsonObject.keys();
				while (it.hasNext()){
					String key = it.next();
						Object value = jsonObject.get(key);
						map.put(key, value);
				}
				list.add(map);
		}
		return  list;
	}

	
	private static class DateTypeAdapter implements
			JsonSerializer<Date>, JsonDeserializer<Date> {
		private final DateFormat dateFormat;

		private DateTypeAdapter() {
			// Formatting uses GMT+8, so a date prints the same wall time whatever the device zone
			// is.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}

		/**
		 * Synchronized because SimpleDateFormat keeps internal state between calls.
		 */
		public synchronized JsonElement serialize(Date date, Type type,
				JsonSerializationContext jsonSerializationContext) {
			return new JsonPrimitive(dateFormat.format(date));
		}

		// 解析 "\/Date(1322535600000+0800)\/" 格式，取出其中的毫秒数
		@SuppressLint("UseValueOf")
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// Group 2 is the text inside Date( before any +offset, which group 3 drops;
			// /Date(1322535600000+0800)/ becomes 1322535600000. Non-matching text reaches the Long
			// constructor unchanged and parses only if it is plain digits.
			String JSONDateToMilliseconds = "\\/(Date\\((.*?)(\\+.*)?\\))\\/";
			Pattern pattern = Pattern.compile(JSONDateToMilliseconds);
			String result = pattern.matcher(json.getAsJsonPrimitive().getAsString()).replaceAll("$2");
			return new Date(new Long(result));
		}
	}

}
