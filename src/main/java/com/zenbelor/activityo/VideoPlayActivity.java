/*
 * Plays one courseware video in landscape and reports learning time when the user leaves. onCreate
 * wires the title buttons and the seek bar, creates a VideoPlayer, and calls InitTime. InitTime
 * queries the stored position (dqwz) and duration (sc) for SessionApp.kjid and saves sc under
 * "sctime". The "Play" title text starts the URL given in the launching intent's "url" extra. The
 * return buttons stop playback and call SubTime, which posts kjid, dqwz, time and the student and
 * course ids, and then close the screen.
 */
package com.zenbelor.activityo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.tool.VideoPlayer;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.JsonHelper;
import com.zenbelor.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity {
	private SurfaceView surfaceView;
	private Button btnPlayUrl, btnPause, btnStop;
	private SeekBar skbProgress;
	private VideoPlayer player;
	private LinearLayout titleLayout;
	private SharedPreferencesUtils sp;
	/**
	 * Holds the raw seek bar position last reported to onProgressChanged; SubTime sends it as sc.
	 */
	private int time;
	/**
	 * Stays null until the InitTime response has been parsed.
	 */
	String dqwz;
	String sctime;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		this.setHeadTitle(SessionApp.menuname);
		setButtonView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 将Activity 设置为横屏显示。
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView_video);
		skbProgress = (SeekBar) this.findViewById(R.id.skbProgress);
		// Starts disabled, but the listener is still attached, so progress changes set from code
		// keep updating time.
		skbProgress.setEnabled(false);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

		player = new VideoPlayer(surfaceView, skbProgress,getApplication());
		sp = SharedPreferencesUtils.getInstance(getApplication());
		InitTime();

	
		
	}

	public void InitTime() {
		GETTeimTask llist = new GETTeimTask();
		llist.method = HttpRequest.HttpMethod.POST;
		llist.url = "appController.do?commonSql";
		llist.usesql = true;
		// Only the record for the current SessionApp.kjid is selected, through a learn/courseware
		// join on course and student.
		llist.sql = "select lc.dqwz as DQWZ , lc.sc as SC from l_learn l ,l_lrean_courseware lc"
				+ " where l.kcid = lc.kcid and l.xsid = lc.xsid and lc.kjid ='"
				+ SessionApp.kjid + "'";
		llist.execute();

	}

	class GETTeimTask extends BaseAsyncTask {

		@Override
		protected void handler(String result) {

			// 解析resultBody开始
			GsonUtils.parseJsonRoot(result);
			try {
				 // The body must be one JSON object holding SC and DQWZ; if a key is missing, the
				 // JSONException is logged and dqwz stays null.
				 String data = JsonHelper.getStateCode(result,
				 "body");
				JSONObject json = new JSONObject(data);
				sctime = json.getString("SC");
				dqwz = json.getString("DQWZ");
				sp.saveData("sctime", sctime);
				LogUtils.e("=====保存的时长"
						+ SharedPreferencesUtils.getInstance(
								getApplicationContext()).getData("sctime"));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	void setButtonView() {
		// 设置左下角按钮事件
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ReturnListener());
		rtv.setOnClickListener(new ReturnListener());

		// Final so the click listener below can hide it after playback starts.
		final TextView right_text = (TextView) findViewById(R.id.right_text);
		titleLayout = (LinearLayout) findViewById(R.id.VideoplayTitle);

		right_text.setVisibility(View.VISIBLE);
		right_text.setText("播放");
		right_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL is read from the launching intent at click time, not cached in onCreate.
				String url = getIntent().getStringExtra("url");
				LogUtils.i("=======播放按钮的url" + url);
				LogUtils.i("========url" + url);
				player.playUrl(url);
				// Hidden after starting, so play cannot be tapped a second time.
				right_text.setVisibility(View.INVISIBLE);

			}
		});

	}

	/**
	 * Stops the player before uploading, then finishes without waiting for the upload's response.
	 */
	class ReturnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			player.stop();
			SubTime();
			VideoPlayActivity.this.finish();
		}

	}

	/**
	 * Picks the action by comparing the clicked view with the pause, play and stop button fields;
	 * play uses SessionApp.videoUrl.
	 */
	class ClickEvent implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			if (arg0 == btnPause) {
				player.pause();
			} else if (arg0 == btnPlayUrl) {
				String url = SessionApp.videoUrl;// 获取到URL地址

				player.playUrl(url);
			} else if (arg0 == btnStop) {
				player.stop();
			}
		}
	}

	private RequestCallBack callBack = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			// 请求成功
			LogUtils.d("======请求成功");
			LogUtils.i("======上传返回" + arg0.result);
			String msg = JsonHelper.getStateCode(arg0.result, "msg");
			// Success is judged only by the exact msg text; either result is just logged.
			if ("操作成功".equals(msg)) {
				LogUtils.e("======上传成功");
			} else {
				LogUtils.e("======上传失败");
			}

		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			// 请求失败
			LogUtils.d("======请求失败");
		}
	};

	/**
	 * Fire-and-forget POST to uploadLearnTime; the reply only reaches the logging callback above.
	 */
	public void SubTime() {
		String url = CommunicationUtil.SUFFIX_URL
				+ "coursewareController.do?uploadLearnTime";
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("kjid", SessionApp.kjid);
		rp.addBodyParameter("dqwz", dqwz);
		// An int such as 350 is sent as the text "350".
		rp.addBodyParameter("sc", time + "");
		rp.addBodyParameter("xsid", SessionApp.studentid);
		rp.addBodyParameter("kcid", SessionApp.sckcid);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, rp, callBack);

	}



	/**
	 * Maps seek bar positions to milliseconds in the media: progress 50 of max 100 with a 200000
	 * ms duration gives 50*200000/100 = 100000. Multiplying before dividing keeps integer division
	 * from rounding small positions to zero.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			this.progress = progress * player.mediaPlayer.getDuration()
					/ seekBar.getMax();
			LogUtils.i("======这个进度是多少?" + progress);
			time = progress;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The jump happens only when the drag ends, to the last position computed in
			// onProgressChanged.
			player.mediaPlayer.seekTo(progress);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
