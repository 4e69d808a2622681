/*
 * Reuses MyHomework's page and overrides query to load the current student's exam scores from
 * exam_score into MyExamAdapter2 on lv_lesson.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.MyExamAdapter2;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

/**
 * 我的考试：与“我的作业”同一页面（轮播图片、返回移动课堂），列表换成考试成绩（exam_score 中 type 为 1）
 */
public class MyExamActivity extends MyHomework {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so it replaces the parent's title.
		setHeadTitle("我的考试");
	}

	@Override
	public void query() {
		MyExamAsyncTask mquery = new MyExamAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		// Only type '1' rows are returned, newest start time first, and "limit 0,10" caps the
		// result at ten rows.
		mquery.sql = "select * from exam_score where stu_id = ? and type = '1' order by starttime desc limit 0,10";
		mquery.values.add(SessionApp.studentid);
		mquery.execute();
	}

	class MyExamAsyncTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// An empty body leaves the list without an adapter.
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					ListView lv_lesson = (ListView) findViewById(R.id.lv_lesson);
					lv_lesson.setAdapter(new MyExamAdapter2(MyExamActivity.this, new JSONArray(bean.getBody())));
					// This helper is called unqualified, so it resolves through the class
					// hierarchy rather than SystemUtil.
					setListViewHeightBasedOnChildren(lv_lesson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
