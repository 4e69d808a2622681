/*
 * Stand-in for xUtils 2's HttpRequest: the app only names its nested HttpMethod enum,
 * which picks GET or POST for HttpUtils.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
