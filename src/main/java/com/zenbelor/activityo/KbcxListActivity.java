/*
 * Shows the timetable of the current class, SessionApp.classId, optionally filtered by course
 * name. query builds its SQL in pieces. It appends a LIKE clause and its bound value only when
 * SessionApp.queryMap holds a non-empty "kc", and adds the ordering last. KbcxQueryActivity writes
 * that map just before it starts this screen. The handler binds the returned rows to
 * KbcxItemAdapter.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.KbcxItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;

/**
 * 功能：课表列表（本班课表，可按课程名筛选）
 */
public class KbcxListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kbcx_list);
		setHeadTitle(SessionApp.menuname);

		setButtonView();
		query();
	}

	void query() {
		KbcxListAsyncTask mquery = new KbcxListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		// The first placeholder is always the class id, so that value is added first.
		mquery.sql = " select kc , skxs , sksj , bzr , bzrsj , bzrqq , rkjs , lxfs , rkqq from l_timetable where bjid = ? ";
		mquery.values.add(SessionApp.classId);
		Map<String, String> params = SessionApp.queryMap;
		// With no map, or an empty "kc", no filter is applied and the whole class timetable is
		// returned.
		if (params != null && StringUtil.isNotEmpty(params.get("kc"))) {
			mquery.sql += " and kc like ? ";
			// The text is wrapped in wildcards so it matches anywhere in the name. For example,
			// "math" binds as "%math%" and matches "applied math".
			mquery.values.add("%" + params.get("kc") + "%");
		}
		// The ORDER BY must come after the optional where clause, so it is appended last.
		mquery.sql += " order by sxh ";
		mquery.execute();
	}

	class KbcxListAsyncTask extends BaseAsyncTask {

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// An empty body leaves the list without an adapter.
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray kbcxlist = new JSONArray(bean.getBody());
					ListView lv = (ListView) findViewById(R.id.kbcx_list);
					lv.setAdapter(new KbcxItemAdapter(KbcxListActivity.this, kbcxlist));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// Back simply closes this screen and returns to the query form.
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.kbcx_list, menu);
		return true;
	}

}
