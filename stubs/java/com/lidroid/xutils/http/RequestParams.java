/*
 * Stand-in for xUtils 2's RequestParams: form fields sent by HttpUtils as an
 * application/x-www-form-urlencoded body (POST) or query string (GET), in the given charset (UTF-8 by default).
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final String charset;
	private final List<String[]> bodyParams = new ArrayList<String[]>();
	private String contentType = "application/x-www-form-urlencoded";

	public RequestParams() {
		this("UTF-8");
	}

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/** Content-Type header sent with the body (the body itself stays form-encoded). */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public String getCharset() {
		return charset;
	}

	/** name=value&... with each part URL-encoded; a null value is sent empty. */
	public String encode() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (String[] p : bodyParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(p[0], charset)).append('=');
			if (p[1] != null) {
				sb.append(URLEncoder.encode(p[1], charset));
			}
		}
		return sb.toString();
	}
}
