/*
 * Stand-in for xUtils 2's RequestCallBack: HttpUtils.send calls one of these on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	/** The reply had a status below 300; result is its body as text. */
	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	/** No reply, or a status of 300 and up; msg is never null. */
	public abstract void onFailure(HttpException error, String msg);
}
