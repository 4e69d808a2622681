/*
 * Runs a timed exam: it loads the questions for the id in the "kaoshiidid" intent extra, shows
 * them one per pager page, and submits the answers either from the submit button or when the
 * countdown reaches zero. onCreate finds the views, posts the request and schedules a
 * once-a-second TimerTask straight away. The task does nothing until the response sets isgotime
 * and the minute count taken from examTime. Both submit paths check isok before calling
 * TopicDetail.SubmitExam with CURRENT_ITEM, and onDestroy cancels the Timer.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.bean.JsonRootBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import view.NoScrollViewPager;
import view.TopicDetail;

/**
 * 考试答题切换页面，限时作答并提交
 */
public class MyExaminationSelectActivity2 extends BaseActivity implements
		View.OnClickListener {

	private NoScrollViewPager main_viewpager;
	private TextView main_previos;
	private TextView main_next;
	private TextView main_finish;
	private TextView main_position;
	private TopicDetail topicDetail;
	private int toatal;
	private String body;
	private int CURRENT_ITEM;
	private TextView apptv;

	/**
	 * 设置自定义标题栏
	 */
	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		rb.setVisibility(View.VISIBLE);

		rb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		apptv = (TextView) findViewById(R.id.app_title);
		apptv.setVisibility(View.VISIBLE);

	}

	private String urlone = CommunicationUtil.SUFFIX_URL
			+ "appController.do?test&id=";
	private String url;
	private TextView tvtime;
	private boolean isok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_homeworkdetails);
		tvtime = (TextView) findViewById(R.id.txttime);
		tvtime.setVisibility(View.VISIBLE);
		setHeadTitle("我的考试");
		ToastUtils.show("请在规定时间内完成答题");
		url = urlone + getIntent().getStringExtra("kaoshiidid");
		// 设置自定义标题
		setButtonView();
		findView();
		getData();
		// First tick comes after 1 s and then every second; ticks before the response arrives are
		// skipped because isgotime is still false.
		timer.schedule(task, 1000, 1000);
	}

	private void findView() {
		// 使用ViewPager切换题目
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_viewpager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_next = (TextView) findViewById(R.id.main_next);
		main_finish = (TextView) findViewById(R.id.main_finish);
		main_position = (TextView) findViewById(R.id.main_position);
		main_finish.setOnClickListener(this);
		// The finish button is relabelled to submit here, and its click listener is set before any
		// data loads.
		main_finish.setText("提交");
		main_position = (TextView) findViewById(R.id.main_position);
	}

	/**
	 * 获取网络数据
	 */
	private void getData() {

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;

				Log.e("REsult", "!@@+" + result);
				try {
					JSONObject obj = new JSONObject(result);
					body = obj.getString("body");

					// examTime is read as minutes, defaulting to "60" when missing; if getString
					// for body threw above, these lines never run and the countdown never starts.
					kaoshtime = obj.optString("examTime", "60");
					// recLen holds the whole minutes left after the first partial minute: 60
					// becomes 59, with miaotime starting at 59 seconds.
					recLen = (Integer.valueOf(kaoshtime) - 1);
					isgotime = true;
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (!TextUtils.isEmpty(body))
						setAdapter();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

		});
	}

	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		// Single quotes are removed before Gson parses the body.
		String text = body.replace("'", "");
		Gson gson = new Gson();
		JsonRootBean jsonbean = gson.fromJson(text, JsonRootBean.class);
		// isok records whether questions were loaded, and the submit button checks it before
		// calling SubmitExam.
		if (jsonbean.getJudgeitems() == null) {
			ToastUtils.show("考题还没上传");
			isok = false;
		} else {
			isok = true;
			// toatal is the sum of the four list sizes, e.g. 6 + 2 + 2 + 10 = 20 pages, with last
			// index 19.
			toatal = jsonbean.getJudgeitems().size()
					+ jsonbean.getMultiitems().size()
					+ jsonbean.getQuestionitems().size()
					+ jsonbean.getSingleitems().size();
			topicDetail = new TopicDetail(jsonbean.getJudgeitems().size(),
					jsonbean.getSingleitems().size(), jsonbean.getMultiitems()
							.size(), jsonbean.getQuestionitems().size(),
					toatal, MyExaminationSelectActivity2.this, jsonbean);
			main_viewpager.setAdapter(new MyPagerAdapter());

			main_previos.setOnClickListener(this);
			main_next.setOnClickListener(this);

			main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					CURRENT_ITEM = position;
					// 显示页数
					main_position.setText(position + 1 + "/" + toatal);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}

	/**
	 * 上一题、下一题与提交按钮的点击处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_previos:

			toPrevious();
			break;
		case R.id.main_next:

			toNext();

			break;
		case R.id.main_finish:

			try {
				if (isok) {
					// Submits with the index of the page currently on screen.
					topicDetail.SubmitExam(CURRENT_ITEM);
				} else {
					ToastUtils.show("考题还没上传不能进行操作");
				}
			} catch (JSONException e) {
				LogUtils.i("+++++=异常了" + e.toString());
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 向前翻页
	 */
	private void toPrevious() {
		if (CURRENT_ITEM != 0) {
			main_viewpager.setCurrentItem(CURRENT_ITEM - 1, false);
		}
	}

	/**
	 * 向下翻页
	 */
	private void toNext() {
		// At the last index the user is told to submit instead of moving on.
		if (CURRENT_ITEM == toatal - 1) {
			ToastUtils.show("已到最后一页，请提交");
		} else {
			topicDetail.next(CURRENT_ITEM, main_viewpager);
		}
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout rootview = topicDetail.getView(position);
			container.addView(rootview);
			return rootview;
		}

		@Override
		public int getCount() {

			return toatal;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * 交卷成功或离开页面时停止计时，免得时间到后再交一次
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		// 已排进主线程的一次计时也不再走
		isgotime = false;
	}

	/**
	 * Minutes left in the countdown; it goes below zero only on the tick that triggers the
	 * automatic submit.
	 */
	private int recLen;

	Timer timer = new Timer();

	private static String kaoshtime;

	private boolean isgotime = false;

	/**
	 * Seconds part of the countdown; starting at 59 alongside recLen = examTime - 1 means the
	 * first tick shows 59:58 for a 60-minute exam.
	 */
	private int miaotime = 59;

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			/*
			 * 每秒更新一次倒计时，时间到自动提交
			 */
			runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {

					if (isgotime) {
						// Borrows a minute when seconds hit 0, so 59:0 becomes 58:59 on the next
						// tick. With examTime 60 the display runs from 59:58 down to 0:0, and the
						// following tick makes recLen -1, which is the 3600th tick overall.
						if (miaotime == 0) {
							recLen = recLen - 1;
							miaotime = 60;
						}
						miaotime = miaotime - 1;
						// Seconds aren't zero-padded, so five seconds shows as 59:5.
						tvtime.setText("考试时间     \t" + recLen + ":" + miaotime);

						if (recLen < 0) {
							// Cancelling first stops any further ticks before the automatic submit
							// below.
							timer.cancel();
							tvtime.setVisibility(View.GONE);

							try {
								// 考题还没上传时没有可交的答案
								if (isok) {
									ToastUtils.show("考题答题时间到。。。已提交");
									topicDetail.SubmitExam(CURRENT_ITEM);
								} else {
									ToastUtils.show("考题还没上传不能进行操作");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

				}
			});
		}
	};

}
