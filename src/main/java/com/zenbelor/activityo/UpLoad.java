/*
 * Gathers the answers saved in the "Topic" preferences under keys "0" to total-1 and uploads them.
 * getData reads them on a background thread into one JSON object keyed by question number. put
 * sends that object as the "answer" body parameter to CommunicationUtil.SUFFIX_URL. After a
 * successful response, the registered OnFininshListener receives this instance and the uploaded
 * text, so setOnFinishListener must be called before getData to hear about it.
 */
package com.zenbelor.activityo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zenbelor.communication.CommunicationUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpLoad {
	private Context mContext;
	private int total;
	private String url = CommunicationUtil.SUFFIX_URL;
	/**
	 * Self reference handed to the listener from inside the anonymous callback.
	 */
	private UpLoad upLoad = this;

	public UpLoad(Context context, int total) {
		this.mContext = context;
		this.total = total;
	}

	public void getData() {
		final SharedPreferences sp = mContext.getSharedPreferences("Topic",
				Context.MODE_PRIVATE);
		new Thread() {
			@Override
			public void run() {
				super.run();
				// 各题答案按题号放进一个 JSON 对象
				Map<String, String> answers = new LinkedHashMap<String, String>();
				Log.e("total", total + "");
				// A missing answer is stored as the string "null"; with total 3 the result is
				// {"0":…,"1":…,"2":…}, in key order because the map is linked.
				for (int i = 0; i < total; i++) {
					String data = sp.getString(String.valueOf(i), "null");
					answers.put(String.valueOf(i), data);
					// The upload happens once, on the last pass, so a total of zero or less sends
					// nothing.
					if (i == total - 1) {
						put(new JSONObject(answers).toString());
					}
				}
			}
		}.start();
	}

	public interface OnFininshListener {

		public void OnFinish(UpLoad upLoad, String answer);

	}

	private OnFininshListener mListener;

	public void setOnFinishListener(OnFininshListener onFinish) {
		mListener = onFinish;
	}

	public void put(String s) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams("UTF-8");
		try {
			// Parsing s again rejects text that is not a JSON object; in that case nothing is
			// sent.
			params.addBodyParameter("answer", new JSONObject(s).toString());
			params.setContentType("application/json");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("------答案", responseInfo.result);
						// Failures only log, so the listener fires just after a successful
						// response.
						if (mListener != null) {
							mListener.OnFinish(upLoad, s);
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						Log.i("------出错了", s.toString());
					}
				});
	}
}
