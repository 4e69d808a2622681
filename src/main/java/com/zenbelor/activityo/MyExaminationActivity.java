/*
 * Loads one exam's questions from the server and lets the user step through them one question per
 * pager page, with a 30-minute countdown in the title bar. onCreate sets up the title bar, starts
 * the countdown, finds the views and posts the request. The response callback stores the body
 * text, and only when it is non-empty does setAdapter parse it, build the TopicDetail that
 * supplies page views, and attach MyPagerAdapter. The previous and next buttons get their
 * listeners only in setAdapter, so they do nothing until questions have loaded. CURRENT_ITEM, kept
 * in step by the page-change listener, drives the guards on both buttons.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.bean.JsonRootBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import view.NoScrollViewPager;
import view.TopicDetail;

/**
 * 考试切题页面
 */
public class MyExaminationActivity extends BaseActivity implements View.OnClickListener {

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
		
		//返回到我的考试界面
		rb.setOnClickListener(new ToBackClickListener(MyExaminationActivity.this,MyExamActivity.class));
		
		apptv=(TextView) findViewById(R.id.app_title);
		apptv.setVisibility(View.VISIBLE);
		//倒计时
				MyCount mc=new MyCount(1000*60*30, 1000);
				mc.start();
	}

	private String url = CommunicationUtil.SUFFIX_URL + "horizon/appController.do?test&id=4028e49f4d5a8ba5014d625499960217";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_homeworkdetails);
		setHeadTitle("考试回顾");
		setButtonView();
		findView();
		getData();
	}

	private void findView() {
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_viewpager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_next = (TextView) findViewById(R.id.main_next);
		main_finish = (TextView) findViewById(R.id.main_finish);
		main_finish.setOnClickListener(this);
		main_position = (TextView) findViewById(R.id.main_position);
	}

	private void getData() {

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("REsult", "!@@+" + result);
				try {
					JSONObject obj = new JSONObject(result);
					// If the response isn't JSON or has no body key, getString throws and body
					// keeps its previous value (null on first load), so the finally check below
					// skips setAdapter.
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

	private void setAdapter() {
		// All single quotes are removed from the body before Gson parses it.
		String text = body.replace("'", "");
		Gson gson = new Gson();
		JsonRootBean jsonbean = gson.fromJson(text, JsonRootBean.class);
		// The page count is the sum of the four question lists; for example 5 judge + 3 multi + 2
		// question + 10 single gives 20 pages, indexed 0 to 19.
		toatal = jsonbean.getJudgeitems().size() + jsonbean.getMultiitems().size() + jsonbean.getQuestionitems().size() + jsonbean.getSingleitems().size();
		topicDetail = new TopicDetail(jsonbean.getJudgeitems().size(), jsonbean.getSingleitems().size(), jsonbean.getMultiitems().size(), jsonbean.getQuestionitems().size(), toatal, MyExaminationActivity.this, jsonbean);
		main_viewpager.setAdapter(new MyPagerAdapter());

		main_previos.setOnClickListener(this);
		main_next.setOnClickListener(this);

		main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				CURRENT_ITEM = position;
				// Page labels are 1-based: position 0 with 20 pages shows 1/20, because position +
				// 1 is added as ints before the string join.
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
			// Finishing only shows this toast and opens AllCurriculum; this method itself sends no
			// answers.
			ToastUtils.show("提交完成，请等待评分");
			Intent i1=new Intent();
			i1.setClass(MyExaminationActivity.this, AllCurriculum.class);
			startActivity(i1);
			break;
		default:
			break;
		}
	}

	private void toPrevious() {
		if (CURRENT_ITEM != 0) {
			main_viewpager.setCurrentItem(CURRENT_ITEM - 1, false);
		}
	}

	private void toNext() {
		// On the last index (toatal - 1) the click does nothing; otherwise TopicDetail.next
		// receives the current index and the pager to move.
		if (CURRENT_ITEM != toatal - 1) {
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
			// Each page view comes from TopicDetail by index and is returned as the page key,
			// which isViewFromObject compares by identity.
			LinearLayout rootview = topicDetail.getView(position);
			container.addView(rootview);
			return rootview;
		}

		@Override
		public int getCount() {

			// getCount uses toatal, which setAdapter computes before attaching this adapter.
			return toatal;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
	/**
	 * 计时器类
	 */
	class MyCount extends CountDownTimer   
	{  
	    public MyCount(long millisInFuture, long countDownInterval)     
	    {  
	        super(millisInFuture, countDownInterval);     
	    }    
	    /**
	     * 计时完毕时触发
	     */
	    @Override    
	    public void onFinish()    
	    {    
	    	apptv.setText("考试内容");
	    }   
	   /**
	    * 计时过程显示
	    */
	    @Override    
	    public void onTick(long millisUntilFinished)    
	    {    
	    	// Shows whole seconds left, so 1,799,400 ms remaining shows 1799秒; minutes are not
	    	// split out.
	    	apptv.setText(millisUntilFinished /1000+"秒");
	    }    
	    	 
	} 

}
