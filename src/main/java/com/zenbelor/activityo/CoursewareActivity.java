/*
 * Shows one subject's detail page using the subject name, content and id stored in SessionApp
 * before this screen opens. onCreate fires three independent queries through query, each a
 * CoursewareTask tagged with the id of the ListView it fills. The handler picks the adapter by
 * that id: coursewares get an adapter plus a click listener over the same array, homework uses
 * MyHomeworkAdapter, and exams use MyExamAdapter. Each response fills only its own list.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.CoursewareAdapter;
import com.zenbelor.activityo.adapter.MyExamAdapter;
import com.zenbelor.activityo.adapter.MyHomeworkAdapter;
import com.zenbelor.activityo.listener.CoursewareItemClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;

import org.json.JSONArray;

/**
 * 我的课程：课程介绍、主讲教师，课件（文档或视频）、作业、考试（含我的成绩）三个列表
 */
public class CoursewareActivity extends BaseActivity {

	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// 返回打开本页的页面：LessonGridClickListener 从其他页面打开时附加 AllCurriculum = "null"，回到该页面；
		// 从移动课堂打开（LessonActivity = "Less1"）或从文档课件回来时回移动课堂
		Class<?> back = "null".equals(getIntent().getStringExtra("AllCurriculum")) ? SessionApp.historyActivity
				: LessonActivity.class;
		// The same back target is used for both the arrow and the text.
		rb.setOnClickListener(new ToBackClickListener(this, back));
		rtv.setOnClickListener(new ToBackClickListener(this, back));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseware);
		setHeadTitle("课程详情");
		setButtonView();
		((TextView) findViewById(R.id.course_subjectsName_text)).setText(SessionApp.subjectname);
		((TextView) findViewById(R.id.course_subjectsContent_text)).setText(SessionApp.subjectcontent);
		// Courseware rows include RESTYPE, PATH and REALPATH, which the click listener uses for
		// the tapped item.
		query(R.id.courseware_list, "select ID, NAME, ZJ, RESTYPE, PATH, REALPATH, SUBJECTID from exam_courseware"
				+ " where SUBJECTID = ? order by SXH", SessionApp.subjectid);
		// Only papers of TYPE '2' are listed here as homework.
		query(R.id.courseware_list2, "select ID, NAME, TYPE, TEACHER from exam_paper where SUBJECTID = ? and TYPE = '2'"
				+ " order by SXH", SessionApp.subjectid);
		// 考试及我的成绩：scoreid 为空表示还没考
		query(R.id.courseware_list3, "select p.ID, p.NAME, ifnull(s.ID, '') as scoreid, ifnull(s.SCORELEVEL, '') as myscorelevel,"
				+ " ifnull(s.SCORE, '') as myscore from exam_paper p left join exam_score s on s.PAPER_ID = p.ID and s.STU_ID = ?"
				+ " where p.SUBJECTID = ? and p.TYPE = '1' order by p.SXH", SessionApp.studentid, SessionApp.subjectid);
	}

	/**
	 * Values bind the placeholders in order. That is why the exam query passes the student id
	 * first: its "?" sits in the join condition, ahead of the subject id in the where clause.
	 */
	void query(int listId, String sql, String... values) {
		CoursewareTask task = new CoursewareTask();
		// The list id is carried on the task so that the handler knows which list this response
		// belongs to.
		task.listId = listId;
		task.method = HttpRequest.HttpMethod.POST;
		task.url = "appController.do?commonSql";
		task.islist = true;
		task.usesql = true;
		task.sql = sql;
		for (String v : values) {
			task.values.add(v);
		}
		task.execute();
	}

	class CoursewareTask extends BaseAsyncTask {
		/**
		 * This must be one of the three list ids in activity_courseware.
		 */
		int listId;

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray array = new JSONArray(bean.getBody());
					ListView lv = (ListView) findViewById(listId);
					if (listId == R.id.courseware_list) {
						lv.setAdapter(new CoursewareAdapter(CoursewareActivity.this, array));
						lv.setOnItemClickListener(new CoursewareItemClickListener(CoursewareActivity.this, array));
					} else if (listId == R.id.courseware_list2) {
						lv.setAdapter(new MyHomeworkAdapter(CoursewareActivity.this, array));
					} else {
						lv.setAdapter(new MyExamAdapter(CoursewareActivity.this, array));
					}
					SystemUtil.setListViewHeightBasedOnChildren(lv);
					// This runs only after the homework list is bound and measured, because
					// binding those rows is what records the teacher. If the homework query
					// returns an empty body, the teacher label is never filled.
					if (listId == R.id.courseware_list2) {
						// 作业行绑定时记下出题教师
						((TextView) findViewById(R.id.course_teacherName_text)).setText("主讲教师：" + SessionApp.subjectteacher);
					}
				} catch (Exception e) {
					// A parse failure is only logged and that list stays empty.
					e.printStackTrace();
				}
			}
		}
	}
}
