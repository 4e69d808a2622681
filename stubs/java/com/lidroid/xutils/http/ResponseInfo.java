/*
 * Stand-in for xUtils 2's ResponseInfo: what RequestCallBack.onSuccess receives; the app reads `result`.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
