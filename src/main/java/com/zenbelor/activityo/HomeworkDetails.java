/*
 * Loads one homework's questions from the server and shows them one page at a time in a
 * NoScrollViewPager, with previous, next and submit controls. onCreate builds the request URL from
 * the "zuoyeid" extra, binds the views, then getData posts to it; a successful reply's "body"
 * string goes to setAdapter, which parses it with Gson into a JsonRootBean and, if judge items
 * exist, builds a TopicDetail from the per-type counts and attaches the pager adapter. The fields
 * toatal, CURRENT_ITEM, topicDetail and isok hold that loaded state for the click handlers, so
 * submit stays refused until setAdapter has set isok.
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import view.NoScrollViewPager;
import view.TopicDetail;

public class HomeworkDetails extends BaseActivity implements View.OnClickListener {

	private String url;
	/**
	 * The homework id from the intent is appended to this as the value of the id parameter.
	 */
	private String urlone = CommunicationUtil.SUFFIX_URL
			+ "appController.do?test&id=";
	private NoScrollViewPager main_viewpager;
	private TextView main_previos, main_next, main_finish, main_position;
	private int toatal;// 考题的总数
	/**
	 * Index of the page on screen; it starts at 0 and changes only in onPageSelected.
	 */
	private int CURRENT_ITEM;
	private TopicDetail topicDetail;
	private String body;
	/**
	 * Stays false until setAdapter finds judge items, so a submit tap before or without loaded
	 * questions only shows a toast.
	 */
	private boolean isok;

	/**
	 * Both the return image and its text just close this activity.
	 */
	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);

		rb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		rtv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_homeworkdetails);
		setHeadTitle("作业内容");

		url = urlone + getIntent().getStringExtra("zuoyeid");
		LogUtil.i("*******geturl=" + getIntent().getStringExtra("zuoyeid"));
		setButtonView();
		// Views are bound before the request is sent because the response handler's setAdapter
		// writes to the pager and its buttons.
		findView();
		getData();
		
	}

	// 获取控件id
	private void findView() {
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_viewpager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
		main_previos = (TextView) findViewById(R.id.main_previos);
		main_next = (TextView) findViewById(R.id.main_next);
		main_finish = (TextView) findViewById(R.id.main_finish);
		// Submit is wired here, before any data arrives, which is why onClick checks isok first.
		main_finish.setOnClickListener(this);
		main_finish.setText("提交");
		main_position = (TextView) findViewById(R.id.main_position);
	}

	private void getData() {
		LogUtil.i("*******url=" + url);
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, url,
	
			new RequestCallBack<String>() {
	
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					Log.e("REsult", "!@@+" + result);
					if (result != null) {
	
						try {
							JSONObject jsonb = new JSONObject(result);
							// If "body" is missing, getString throws, and body keeps its earlier
							// value, which is null on a first load.
							body = jsonb.getString("body");
	
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// The finally block runs even after a parse error, but pages are built
							// only when body holds text.
							if (!TextUtils.isEmpty(body))
								setAdapter();
						}
	
					}
				}
	
				@Override
				public void onFailure(HttpException error, String msg) {
	
				}
			});
	}

	// 设置viewpager适配器
	private void setAdapter() {
		
		// Single quotes are removed before parsing, so a value such as it's reaches Gson as its.
		String data =  body.replace("'","");
			
		Gson gson = new Gson();
		
		JsonRootBean userData = gson.fromJson(data, JsonRootBean.class);
		LogUtil.i("*******data=" + userData);
		if(userData.getJudgeitems()==null){
			isok = false;
			ToastUtils.show("考题还没上传");
			
		}else{
			isok = true;
			// Page count is the sum of the four lists, e.g. 5 judge + 3 multi + 2 question + 10
			// single = 20 pages.
			toatal = userData.getJudgeitems().size() + userData.getMultiitems().size()
					+ userData.getQuestionitems().size()
					+ userData.getSingleitems().size();
			// Counts are passed in the order judge, single, multi, question, which differs from
			// the order of the sum above.
			topicDetail = new TopicDetail(userData.getJudgeitems().size(), userData
					.getSingleitems().size(), userData.getMultiitems().size(),
					userData.getQuestionitems().size(), toatal, this, userData);
			
			// The adapter is set only after topicDetail exists because every page view comes from
			// topicDetail.getView.
			main_viewpager.setAdapter(new MyPagerAdapter());
			// 设置监听事件
			main_previos.setOnClickListener(this);
			main_next.setOnClickListener(this);
			main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// E.g. selecting position 4 of 20 shows "5/20".
					CURRENT_ITEM = position;
					int numbers = CURRENT_ITEM + 1;// 当前滑动到第几个item
					main_position.setText(numbers + "/" + toatal);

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
				if(isok){
					// The current page index goes to Submit; a JSONException from it is only
					// logged.
					topicDetail.Submit(CURRENT_ITEM);
				}else{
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

	// 上一个item
	private void toPrevious() {
		if (CURRENT_ITEM != 0) {
			main_viewpager.setCurrentItem(CURRENT_ITEM - 1, false);

		}
	}

	// 下一个item
	private void toNext() {
		// On the last page (index toatal - 1) nothing happens; otherwise the move is delegated to
		// topicDetail.next with the pager, unlike toPrevious, which sets the page directly.
		if (CURRENT_ITEM != toatal - 1) {
			topicDetail.next(CURRENT_ITEM, main_viewpager);
		}
	}

	// viewpager适配器
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is the layout topicDetail builds for that position, added to the pager's
			// container and returned as the page's key.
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
			// The page view itself is the key object, so identity comparison is enough.
			return view == object;
		}
	}

}
