/*
 * Stand-in for xUtils 2's HttpUtils: real HTTP with HttpURLConnection. sendSync returns the open reply;
 * send runs the request on a background pool and calls the RequestCallBack on the main thread
 * (a Handler on the main Looper). POST sends the RequestParams as a form body, GET as a query string.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

	static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), r -> {
				Thread t = new Thread(r, "HttpUtils");
				t.setDaemon(true);
				return t;
			});

	private int retryCount = 3;
	private int timeout = 15 * 1000;
	private String responseTextCharset = "UTF-8";

	public HttpUtils() {
	}

	/** How many more times a request is tried when the connection is refused (it never reached the server). */
	public HttpUtils configRequestRetryCount(int count) {
		this.retryCount = count;
		return this;
	}

	/** Number of threads that run send() requests (shared by all instances). */
	public HttpUtils configRequestThreadPoolSize(int size) {
		synchronized (EXECUTOR) {
			if (size > EXECUTOR.getMaximumPoolSize()) {
				EXECUTOR.setMaximumPoolSize(size);
				EXECUTOR.setCorePoolSize(size);
			} else {
				EXECUTOR.setCorePoolSize(size);
				EXECUTOR.setMaximumPoolSize(size);
			}
		}
		return this;
	}

	/** Connect and read timeout in milliseconds. */
	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	/** Charset the reply text is read with; a name Java does not know leaves UTF-8. */
	public HttpUtils configResponseTextCharset(String charset) {
		try {
			if (Charset.isSupported(charset)) {
				this.responseTextCharset = charset;
			}
		} catch (IllegalArgumentException e) {
			// unknown name: keep the current charset
		}
		return this;
	}

	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws HttpException {
		HttpURLConnection conn;
		try {
			conn = open(method, url, params, timeout, retryCount);
			int code = conn.getResponseCode();
			if (code >= 300) {
				String message = code + " " + conn.getResponseMessage();
				conn.disconnect();
				throw new HttpException(message);
			}
		} catch (IOException e) {
			throw new HttpException(e);
		}
		return new ResponseStream(conn, responseTextCharset);
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	@SuppressWarnings("unchecked")
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		EXECUTOR.execute(() -> {
			try {
				ResponseStream stream = sendSync(method, url, params);
				final String text = stream.readString();
				runOnMain(() -> callBack.onSuccess(new ResponseInfo<T>((T) text)));
			} catch (Exception e) {
				final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				runOnMain(() -> callBack.onFailure(error, String.valueOf(error.getMessage())));
			}
		});
	}

	static void runOnMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** Opens and sends the request; a refused connection is tried again up to retries times. */
	static HttpURLConnection open(HttpMethod method, String url, RequestParams params, int timeout, int retries)
			throws IOException {
		String charset = params == null ? "UTF-8" : params.getCharset();
		String body = params == null ? "" : params.encode();
		if (method == HttpMethod.GET && body.length() > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + body;
		}
		for (int attempt = 0;; attempt++) {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			try {
				if (method == HttpMethod.POST) {
					byte[] bytes = body.getBytes(charset);
					String type = params == null ? "application/x-www-form-urlencoded" : params.getContentType();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", type + "; charset=" + charset);
					conn.setFixedLengthStreamingMode(bytes.length);
					try (OutputStream out = conn.getOutputStream()) {
						out.write(bytes);
					}
				} else {
					conn.connect();
				}
				return conn;
			} catch (ConnectException e) {
				conn.disconnect();
				if (attempt >= retries) {
					throw e;
				}
			}
		}
	}
}
