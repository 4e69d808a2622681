package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.LessonAdapter;
import com.zenbelor.activityo.listener.LessonGridClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;
import com.zenbelor.util.XBitmapHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import view.MyViewPager;

/**
 * 移动课堂：轮播图片、我的课程，以及进入全部课程、我的作业、我的考试、我的证书、学分兑换、课堂问答
 */
public class LessonActivity extends BaseActivity {

	/** 入口（与布局 Lesson_include 中的顺序一致） */
	private static final Class<?>[] ENTRIES = { AllCurriculum.class, MyHomework.class, MyExamActivity.class,
			MyZhengShu.class, XueFenDuiHuanActivity.class, CourseAsk.class };

	private MyViewPager viewPager;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<String> NRcontent = new ArrayList<String>();
	private List<String> MCname = new ArrayList<String>();
	private Handler handler = new Handler();
	private BitmapUtils bitmapUtils;
	private ListView lv_lesson;
	private LessonAdapter lessonAdapter;

	/** 自动轮播 */
	private Runnable r = new Runnable() {
		@Override
		public void run() {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			handler.postDelayed(this, 2000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson);
		setHeadTitle(getString(R.string.lesson_label));
		setButtomEvent();
		setButtonView();
		setEntries();
		bitmapUtils = XBitmapHelper.getBitmapUtil(this);
		for (int i = 0; i < 3; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.no_pic);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(iv);
		}
		viewPager = (MyViewPager) findViewById(R.id.Lesson_viewPager);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setCurrentItem(99, false);
		handler.postDelayed(r, 2000);

		PictureTask ptask = new PictureTask();
		ptask.method = HttpRequest.HttpMethod.POST;
		ptask.url = "appController.do?commonSql";
		ptask.islist = true;
		ptask.usesql = true;
		ptask.sql = " select * from S_PICWORD_LOOP where tp is not null order by sxh asc LIMIT 0 ,3 ";
		ptask.execute();

		// 我的课程：学生已学（含选修）的课程
		LessonTask ltask = new LessonTask();
		ltask.method = HttpRequest.HttpMethod.POST;
		ltask.url = "appController.do?commonSql";
		ltask.islist = true;
		ltask.usesql = true;
		ltask.sql = "select s.* , (select count(1) from exam_courseware k where k.SUBJECTID = s.ID) as cnt"
				+ " from exam_subject s , l_learn l where l.kcid = s.ID and l.xsid = ? order by s.SXH";
		ltask.values.add(SessionApp.studentid);
		ltask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lesson, menu);
		return true;
	}

	/** 返回教学教务 */
	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this, JiaoxueActivity.class));
		rtv.setOnClickListener(new ToBackClickListener(this, JiaoxueActivity.class));
	}

	/** 各入口打开对应页面，页面的返回键回到本页 */
	private void setEntries() {
		ViewGroup entries = (ViewGroup) findViewById(R.id.Lesson_include);
		entries.setVisibility(View.VISIBLE);
		for (int i = 0; i < ENTRIES.length; i++) {
			final Class<?> cls = ENTRIES[i];
			entries.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toNextClass(cls);
				}
			});
		}
	}

	class LessonTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray lessons = new JSONArray(bean.getBody());
					lv_lesson = (ListView) findViewById(R.id.lv_lesson);
					lessonAdapter = new LessonAdapter(LessonActivity.this);
					lessonAdapter.array = lessons;
					lv_lesson.setAdapter(lessonAdapter);
					lv_lesson.setOnItemClickListener(new LessonGridClickListener(LessonActivity.this, lessons));
					SystemUtil.setListViewHeightBasedOnChildren(lv_lesson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	class PictureTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("=======移动课堂轮播图片的json=" + result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray pics = new JSONArray(bean.getBody());
					for (int i = 0; i < pics.length() && i < imageViews.size(); i++) {
						JSONObject obj = pics.getJSONObject(i);
						bitmapUtils.display(imageViews.get(i), CommunicationUtil.SUFFIX_URL + obj.getString("TP"));
						NRcontent.add(obj.getString("NR"));
						MCname.add(obj.getString("MC"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final int i = position % imageViews.size();
			ImageView iv = imageViews.get(i);
			if (iv.getParent() != null) {
				((ViewGroup) iv.getParent()).removeView(iv);
			}
			container.addView(iv);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 图片内容未取到时不打开
					if (i < MCname.size()) {
						Intent intent = new Intent(LessonActivity.this, LessonPictureActivity.class);
						intent.putExtra("MC", MCname.get(i));
						intent.putExtra("NR", NRcontent.get(i));
						startActivity(intent);
					}
				}
			});
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(r);
	}
}
