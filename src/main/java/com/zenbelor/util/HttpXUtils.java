/*
 * Holds one shared xUtils HttpUtils client and sets its retries, thread pool, timeout and reply
 * charset; initUtils must run before requests that rely on these settings.
 */
package com.zenbelor.util;

import com.lidroid.xutils.HttpUtils;

/**
 * 请求连接扩展
 */
public class HttpXUtils extends HttpUtils {
    public static final HttpUtils XUTILS = new HttpUtils();

	/**
	 * 初始化值
	 *
	 */
	public static void initUtils() {

        XUTILS.configRequestRetryCount(4);

        // 设置请求线程数量
        XUTILS.configRequestThreadPoolSize(15);

        // 设置请求超时时间
        XUTILS.configTimeout(1000 * 8);

        // 设置编码
        XUTILS.configResponseTextCharset("utf_8");
	}

}
