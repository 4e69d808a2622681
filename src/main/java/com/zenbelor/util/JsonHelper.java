/*
 * Parses JSON object text and returns one key's value as a string. A missing key, or text that is
 * not a JSON object, gives an empty string, and a number such as 200 comes back as "200".
 */
package com.zenbelor.util;

import org.json.JSONObject;

/**
 * 取 json 中某个键的值（文本），取不到时返回空串
 */
public class JsonHelper {

	public static String getStateCode(String json, String key) {
		try {
			return new JSONObject(json).optString(key);
		} catch (Exception e) {
			return "";
		}
	}
}
