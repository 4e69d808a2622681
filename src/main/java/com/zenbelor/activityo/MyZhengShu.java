/*
 * Lists the certificates held by the signed-in user under the same image carousel used on the
 * lesson screens. onCreate wires the back controls, starts a certificate query and a carousel
 * query through BaseAsyncTask, and sets up a pager that cycles over four ImageViews. The
 * certificate handler binds the result to the ListView and sizes it to its rows. The carousel
 * handler downloads up to three images and saves their MC and NR values for the click listeners. A
 * self-reposting runnable on the Handler turns the carousel every 2000 ms until it is removed.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.ZhengShuAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.XBitmapHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import view.MyViewPager;

public class MyZhengShu extends BaseActivity
{
	/**
	 * Shared by all instances because it is static; the auto-advance runnable reads it.
	 */
	private static MyViewPager viewPager;
	/**
	 * The carousel's four reusable page views, indexed by pager position modulo 4.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	int[] imgs = {R.drawable.no_pic};
	private Handler handler = new Handler();
	private Runnable r;
	private boolean isfirst = true;
	private boolean flag = true;
	private BitmapUtils bitmapUtils;
	private DowdloadImage imageLoader;
	/**
	 * Parallel lists: entry i belongs to the image loaded into imageViews.get(i).
	 */
	private List<String> NRcontent = new ArrayList<String>();
	private List<String> MCname = new ArrayList<String>();
	private List<String> urls = new ArrayList<String>();
	private boolean ispictureOk = false;
	private ListView lv_lesson;
	private ZhengShuAdapter zhengshuAdapter;
	
	/**
	 * Shows the header back image and text and routes both to LessonActivity.
	 */
	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new ToBackClickListener(this, LessonActivity.class));
		rtv.setOnClickListener(new ToBackClickListener(this, LessonActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_lesson);
		setHeadTitle("我的证书");
		setButtomEvent();
		setButtonView();
		// Starts the certificate query; MyZhengShuAsyncTask.handler fills the list when the result
		// arrives.
		query();
		// Has to come before setAdapter, since the adapter indexes imageViews by position %
		// imageViews.size().
		initViews();
		bitmapUtils = XBitmapHelper.getBitmapUtil(this);
		viewPager = (MyViewPager) findViewById(R.id.Lesson_viewPager);
		imageLoader = new DowdloadImage(getApplicationContext());
		if(flag){
			// Each run advances one page with animation and schedules itself again 2000 ms later,
			// so the chain continues until removeCallbacks(r).
			r = new Runnable() {
				@Override
				public void run() {
					int i = viewPager.getCurrentItem();
					i++;
					// 实现无线轮播
					if (i > Integer.MAX_VALUE) {
						viewPager.setCurrentItem(99, true);
						handler.postDelayed(this, 2000);
					}
					viewPager.setCurrentItem(i, true);
					handler.postDelayed(this, 2000);
				}
			};
		}
		// Requests up to three S_PICWORD_LOOP rows that have an image path, ordered by sxh.
		LessonAsyncTask2 llist2 = new LessonAsyncTask2();
		llist2.method = HttpRequest.HttpMethod.POST;
		llist2.url = "appController.do?commonSql";
		llist2.islist = true;
		llist2.usesql = true;
		String sql = " select * from S_PICWORD_LOOP where tp is not null order by sxh asc LIMIT 0 ,3 ";
		llist2.sql = sql;
		llist2.execute();
		// Guards the first post so a single advance chain is started.
		if (isfirst)
		{
			handler.postDelayed(r, 2000);
			isfirst = false;
		}
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0){}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2){}

			@Override
			public void onPageSelected(int arg0)
			{
				switch (arg0)
				{
					case 0:
						handler.removeCallbacks(r);
						flag = false;
						break;
					case 1:
						handler.removeCallbacks(r);
						flag = false;
						break;
					case 2:
						handler.postDelayed(r, 2000);
						flag = true;
						break;
				}
			}

		});
		// 97 % 4 = 1, so the carousel opens on the second image with room to swipe both ways.
		viewPager.setCurrentItem(97, true);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Joins the certificate tables to the login user by matching username to the student number
	 * xh; the ? is bound to SessionApp.userid, and each row also carries an FZSJ date column.
	 */
	public void query()
	{
		MyZhengShuAsyncTask mquery = new MyZhengShuAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist=true;
		mquery.usesql=true;
		String sql = "select c.* , DATE_FORMAT(sc.fzsj, '%%Y%%m%%d') as FZSJ "
				+ "from s_cert c ,s_student_cert sc , t_s_base_user bu , l_student l where sc.zsid = c.id and bu.username = l.xh and l.id = sc.xsid and bu.id = ?";
		mquery.sql = sql;
		mquery.values.add(SessionApp.userid);
		mquery.execute();
	}
	
	
	/**
	 * Creates four placeholder pages that the carousel handler later fills with images.
	 */
	private void initViews()
	{
		for (int i = 0; i < 4; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(imgs[0]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(iv);
		}
	}
	
	/**
	 * Turns a non-empty response body into a JSON array, hands it to ZhengShuAdapter, then
	 * stretches the ListView to fit every row; exceptions are printed and the list stays as it
	 * was.
	 */
	class MyZhengShuAsyncTask extends BaseAsyncTask
	{
		@Override
		protected void handler(String result)
		{
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("====="+"我的证书json="+result.toString());
			boolean bs = StringUtil.isNotEmpty(bean.getBody());
			if (bs)
			{
				try
				{
					JSONArray certs = new JSONArray(bean.getBody());
					lv_lesson = (ListView) findViewById(R.id.lv_lesson);
					zhengshuAdapter = new ZhengShuAdapter(MyZhengShu.this, certs);
					zhengshuAdapter.array = certs;
					
					lv_lesson.setAdapter(zhengshuAdapter);
					setListViewHeightBasedOnChildren(lv_lesson);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Claims Integer.MAX_VALUE pages so swiping never ends; positions wrap onto the four views by
	 * modulo.
	 */
	class MyPagerAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Position 98 maps to imageViews.get(98 % 4), the third image.
			container.addView(imageViews.get(position % imageViews.size()));
			Log.i("//////////", position + "");
			switch (position % imageViews.size())
			{
				case 0:
					gopictureActivity(0);
					break;
				case 1:
					gopictureActivity(1);
					break;
				case 2:
					gopictureActivity(2);
					break;
				case 3:
					gopictureActivity(3);
					break;
			}
			return imageViews.get(position % imageViews.size());
		}

		/**
		 * Taps on index 0 to 2 open LessonPictureActivity with that row's MC and NR; index 3 marks
		 * SessionApp.piconclick as "1" and opens NewDetailActivity.
		 */
		private void gopictureActivity(final int i)
		{
			imageViews.get(i).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Returns while the row for this index has not been loaded, keeping
					// MCname.get(i) in range.
					if(i != 3 && i >= MCname.size()){
						return;// 轮播内容还没取到
					}
					if(!(i == 3)){
						Intent intent = new Intent(MyZhengShu.this, LessonPictureActivity.class);
						intent.putExtra("MC", MCname.get(i));
						intent.putExtra("NR", NRcontent.get(i));
						startActivity(intent);
					}else{
						Intent intent = new Intent(MyZhengShu.this, NewDetailActivity.class);
						SessionApp.piconclick = "1";
						startActivity(intent);
					}
				}
			});
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Detaches the view chosen by the same modulo rule used when adding it.
			container.removeView(imageViews.get(position % imageViews.size()));
		}
	}
	
	/**
	 * For each row, loads SUFFIX_URL plus TP into the view at the same index and appends NR and MC
	 * in that order. The LIMIT of three keeps i below the fixed fourth page.
	 */
	class LessonAsyncTask2 extends BaseAsyncTask
	{
		@Override
		protected void handler(String result)
		{
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("=======移动课堂轮播图片的json=" + result);
			boolean bs = StringUtil.isNotEmpty(bean.getBody());
			
			try
			{
				if (bs)
				{
					JSONArray lessons = new JSONArray(bean.getBody());
					LogUtils.i("=======移动课堂轮播图片的json=2" + lessons.length());
					for (int i = 0; i < lessons.length(); i++)
					{
						JSONObject obj = lessons.getJSONObject(i);
						LogUtils.i("=======移动课堂轮播图片的xiazai 11111");
						String iurl = obj.getString("TP");
						bitmapUtils.display(imageViews.get(i), CommunicationUtil.SUFFIX_URL + iurl);
						imageViews.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
						NRcontent.add(obj.getString("NR"));
						MCname.add(obj.getString("MC"));
					}
					// The fourth page always gets the bundled lunbopic drawable.
					imageViews.get(3).setImageResource(R.drawable.lunbopic);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels the pending advance so nothing runs after destruction.
		handler.removeCallbacks(r);
	}
	// 定义一个动态设置listview高度的方法
		public static void setListViewHeightBasedOnChildren(ListView listView) {

			// Returns early without a list or adapter.
			if (listView == null)
				return;

			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}

			// Each row is built and measured with measure(0, 0), letting it take its natural
			// height.
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Height is the row sum plus the dividers between rows: rows of 80, 80 and 120 px with
			// 1 px dividers give 280 + 1 × 2 = 282.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			LogUtils.i("=======移动课堂的ScrollView高度" + params.height);
		}

	
}
