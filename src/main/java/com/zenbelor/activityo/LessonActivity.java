/*
 * Home screen of the mobile classroom, built on MyHomework's page. It overrides query so the list
 * shows the student's enrolled subjects with their courseware counts, and overrides setButtonView
 * so back leads to JiaoxueActivity. setEntries makes the Lesson_include bar visible and attaches a
 * click to each of its children. Each click opens the class at the same index in ENTRIES through
 * toNextClass.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.LessonAdapter;
import com.zenbelor.activityo.listener.LessonGridClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;

import org.json.JSONArray;

/**
 * 移动课堂：与“我的作业”同一页面（轮播图片），列表换成我的课程，另有进入全部课程、我的作业、我的考试、我的证书、
 * 学分兑换、课堂问答的入口
 */
public class LessonActivity extends MyHomework {

	/** 入口（与布局 Lesson_include 中的顺序一致） */
	private static final Class<?>[] ENTRIES = { AllCurriculum.class, MyHomework.class, MyExamActivity.class,
			MyZhengShu.class, XueFenDuiHuanActivity.class, CourseAsk.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so this title replaces any title the parent set.
		setHeadTitle(getString(R.string.lesson_label));
		setEntries();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lesson, menu);
		return true;
	}

	/** 返回教学教务 */
	@Override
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
		// The bar's children must appear in the same order as ENTRIES, and there must be at least
		// as many of them, because getChildAt returns null past the last child.
		ViewGroup entries = (ViewGroup) findViewById(R.id.Lesson_include);
		entries.setVisibility(View.VISIBLE);
		for (int i = 0; i < ENTRIES.length; i++) {
			// A final copy is taken per iteration, so each listener keeps its own target class
			// rather than the last one.
			final Class<?> cls = ENTRIES[i];
			entries.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toNextClass(cls);
				}
			});
		}
	}

	/** 我的课程：学生已学（含选修）的课程 */
	@Override
	public void query() {
		LessonTask ltask = new LessonTask();
		ltask.method = HttpRequest.HttpMethod.POST;
		ltask.url = "appController.do?commonSql";
		ltask.islist = true;
		ltask.usesql = true;
		// cnt is computed per subject as the number of exam_courseware rows pointing at it.
		ltask.sql = "select s.* , (select count(1) from exam_courseware k where k.SUBJECTID = s.ID) as cnt"
				+ " from exam_subject s , l_learn l where l.kcid = s.ID and l.xsid = ? order by s.SXH";
		// Binds l.xsid, which limits the list to subjects this student learns.
		ltask.values.add(SessionApp.studentid);
		ltask.execute();
	}

	class LessonTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray lessons = new JSONArray(bean.getBody());
					// The list is looked up when the response arrives, after the layout set up by
					// the parent already exists.
					ListView lv_lesson = (ListView) findViewById(R.id.lv_lesson);
					LessonAdapter lessonAdapter = new LessonAdapter(LessonActivity.this);
					lessonAdapter.array = lessons;
					lv_lesson.setAdapter(lessonAdapter);
					// The listener receives the same array as the adapter so that positions match.
					lv_lesson.setOnItemClickListener(new LessonGridClickListener(LessonActivity.this, lessons));
					SystemUtil.setListViewHeightBasedOnChildren(lv_lesson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
