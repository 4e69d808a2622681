/*
 * Shows every subject in a list so the student can open one. onCreate reuses the lesson layout,
 * hides its pager, points both back controls at LessonActivity and calls query. query posts a
 * parameterised SQL statement to the generic SQL endpoint. The task's handler turns the response
 * body into a JSONArray and hands that array to the adapter and to the item click listener. Each
 * row also carries the current student id as stu_id and the number of coursewares for that subject
 * as cnt.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.AllKeChenAdapter;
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
 * 全部课程：点击课程进入课程详情，可选修
 */
public class AllCurriculum extends BaseActivity {

	private ListView lv_lesson;
	private AllKeChenAdapter allKeChenAdapter;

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
		setHeadTitle("全部课程");
		setButtomEvent();
		setButtonView();
		// The shared lesson layout also holds a view pager. It is hidden here so that only the
		// list shows.
		findViewById(R.id.Lesson_viewPager).setVisibility(View.GONE);
		query();
	}

	void query() {
		AllCurriculumTask task = new AllCurriculumTask();
		task.method = HttpRequest.HttpMethod.POST;
		task.url = "appController.do?commonSql";
		task.islist = true;
		task.usesql = true;
		// stu_id：当前学生；cnt：课件数量
		task.sql = "select s.* , ? as stu_id , (select count(1) from exam_courseware k where k.SUBJECTID = s.ID) as cnt"
				+ " from exam_subject s order by s.SXH";
		// The single value binds the "?" in the select list, so every returned row has stu_id
		// equal to the logged-in student. Values must be added in the same order as the
		// placeholders.
		task.values.add(SessionApp.studentid);
		task.execute();
	}

	class AllCurriculumTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// An empty body leaves the list without an adapter and shows no message.
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray all = new JSONArray(bean.getBody());
					lv_lesson = (ListView) findViewById(R.id.lv_lesson);
					allKeChenAdapter = new AllKeChenAdapter(AllCurriculum.this);
					allKeChenAdapter.array = all;
					lv_lesson.setAdapter(allKeChenAdapter);
					// The listener gets the same array as the adapter, so a clicked position
					// indexes the same JSON element that the row displays.
					lv_lesson.setOnItemClickListener(new LessonGridClickListener(AllCurriculum.this, all));
					// Resizes the ListView to the total height of its rows, so it has to run after
					// setAdapter.
					SystemUtil.setListViewHeightBasedOnChildren(lv_lesson);
				} catch (Exception e) {
					// A parse failure is only logged and the list stays unfilled.
					e.printStackTrace();
				}
			}
		}
	}
}
