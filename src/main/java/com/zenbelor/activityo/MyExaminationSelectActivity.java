/*
 * Shows the answers for an exam whose id arrives in the "kaoshiidid" intent extra, one question
 * per pager page. onCreate builds the request URL from that id, sets up the title bar and views,
 * then posts the request. The response callback keeps the body string and hands it to setAdapter,
 * which parses it and, when questions exist, builds the TopicDetailSelect page source and the
 * pager adapter. CURRENT_ITEM, updated by the page-change listener, is what the previous and next
 * buttons use to decide whether to move.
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
import com.tellaVel.luzh.R;
import com.zenbelor.bean.JsonRootBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import view.NoScrollViewPager;
import view.TopicDetailSelect;

/**
 * 考试查看答案切换页面
 */
public class MyExaminationSelectActivity extends BaseActivity implements
		View.OnClickListener {

	private NoScrollViewPager main_viewpager;
	private TextView main_previos;
	private TextView main_next;
	private TextView main_finish;
	private TextView main_position;
	private TopicDetailSelect topicDetail;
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
				// Back simply finishes this activity, returning to whichever screen started it.
				finish();
			}
		});
		apptv = (TextView) findViewById(R.id.app_title);
		apptv.setVisibility(View.VISIBLE);

	}

	private String urlone = CommunicationUtil.SUFFIX_URL
			+ "appController.do?test&id=";
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_homeworkdetails);
		setHeadTitle("考试回顾");
		// The id is appended as is; if the extra is absent, getStringExtra gives null and the URL
		// ends in the text null.
		url = urlone + getIntent().getStringExtra("kaoshiidid");
		// 设置自定义标题
		setButtonView();
		findView();
		getData();
	}

	private void findView() {
		// 使用ViewPager切换题目
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_viewpager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_next = (TextView) findViewById(R.id.main_next);
		main_finish = (TextView) findViewById(R.id.main_finish);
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
					// A JSONException here leaves body unset, so the finally block skips
					// setAdapter.
					body = obj.getString("body");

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
		// Single quotes are stripped from the body before Gson parsing.
		String text = body.replace("'", "");
		Gson gson = new Gson();
		JsonRootBean jsonbean = gson.fromJson(text, JsonRootBean.class);
		// Only the judge list is checked: when it is null, a toast reports that no questions are
		// uploaded, and the pager gets no adapter and the buttons get no listeners.
		if (jsonbean.getJudgeitems() == null) {
			ToastUtils.show("考题还没上传");
		} else {

			// Total pages are the four list sizes added together; for example 4 judge + 2 multi +
			// 1 question + 8 single = 15, so the last index is 14.
			toatal = jsonbean.getJudgeitems().size()
					+ jsonbean.getMultiitems().size()
					+ jsonbean.getQuestionitems().size()
					+ jsonbean.getSingleitems().size();
			topicDetail = new TopicDetailSelect(jsonbean.getJudgeitems().size(),
					jsonbean.getSingleitems().size(), jsonbean.getMultiitems()
							.size(), jsonbean.getQuestionitems().size(),
					toatal, MyExaminationSelectActivity.this, jsonbean);
			main_viewpager.setAdapter(new MyPagerAdapter());
			
			main_previos.setOnClickListener(this);
			main_next.setOnClickListener(this);

			main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					CURRENT_ITEM = position;
					//显示页数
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
	 * 上一题、下一题与完成按钮的点击处理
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

			ToastUtils.show("查看答案不能再次提交");
			break;
		default:
			break;
		}
	}

	/**
	 * 向前翻页
	 */
	private void toPrevious() {
		// Stays put at index 0; otherwise jumps back one page without animation (false).
		if (CURRENT_ITEM != 0) {
			main_viewpager.setCurrentItem(CURRENT_ITEM - 1, false);
		}
	}

	/**
	 * 向下翻页
	 */
	private void toNext() {
		// On the last index a toast says this is the last page instead of moving; otherwise
		// TopicDetailSelect.next gets the index and the pager.
		if (CURRENT_ITEM == toatal - 1) {
			ToastUtils.show("已到最后一页");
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
			// Pages are built on demand by TopicDetailSelect for each position, and the returned
			// view is itself the key checked in isViewFromObject.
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

}
