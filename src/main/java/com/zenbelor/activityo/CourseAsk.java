/*
 * Lists the subjects the current student is enrolled in, joined through l_learn, as the entry
 * point to class Q&A. onCreate reuses the lesson layout, hides its pager, sends back to
 * LessonActivity and runs one POST query bound to the student id. The handler puts the resulting
 * JSON array into a Classroom adapter. This screen sets no item click listener on the list.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.Classroom;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;

import org.json.JSONArray;

/**
 * 课堂问答：我的课程列表，点击课程查看问答
 */
public class CourseAsk extends BaseActivity {

	private ListView lv_lesson;
	private Classroom classroom;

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
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson);
		setHeadTitle("课堂问答");
		setButtomEvent();
		setButtonView();
		// The pager belonging to the shared layout is hidden so that only the list remains.
		findViewById(R.id.Lesson_viewPager).setVisibility(View.GONE);
		CourseAskTask task = new CourseAskTask();
		task.method = HttpRequest.HttpMethod.POST;
		task.url = "appController.do?commonSql";
		task.islist = true;
		task.usesql = true;
		task.sql = "select s.* from exam_subject s , l_learn l where l.kcid = s.ID and l.xsid = ? order by s.SXH";
		// Binds the only placeholder, l.xsid, so only rows learned by this student come back.
		task.values.add(SessionApp.studentid);
		task.execute();
	}

	class CourseAskTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// An empty body leaves the list without an adapter.
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray lessons = new JSONArray(bean.getBody());
					lv_lesson = (ListView) findViewById(R.id.lv_lesson);
					classroom = new Classroom(CourseAsk.this);
					classroom.array = lessons;
					lv_lesson.setAdapter(classroom);
					// Sizes the list to fit all of its rows after the adapter is attached.
					SystemUtil.setListViewHeightBasedOnChildren(lv_lesson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
