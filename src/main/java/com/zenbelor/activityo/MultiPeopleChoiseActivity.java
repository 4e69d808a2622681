/*
 * Multi-select people picker that shows a two-level tree of groups and people. onCreate resets the
 * unselected session lists and queries users of usertype '2' ordered by department. Each handler
 * run appends one root per run of rows sharing a group id to mRootList, and records group ids,
 * leaf ids and names in the SessionApp lists. After the department pass, if containStudent is set
 * and clazzid is non-empty, a second query loads the students of those classes, and its handler
 * appends class groups to the same mRootList. choisePeople writes the selected names into
 * SessionApp.fillTextView and closes the screen.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.MultiPeopleTreeClickListener;
import com.zenbelor.activityo.listener.MultiPeopleTreeParentClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.business.MultiPeopleTreeViewAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：人员多选（部门树，SessionApp.containStudent 时另加所带班级的学生）
 */
public class MultiPeopleChoiseActivity extends BaseActivity {

	/**
	 * This root list is shared by both passes, so class groups follow department groups.
	 */
	ArrayList<TreeElement> mRootList = new ArrayList<TreeElement>();
	MultiPeopleTreeViewAdapter treeViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_people_choise);
		setHeadTitle(getString(R.string.people_select_title));
		setButtonView();
		// 保留已选人员，重新装载可选人员
		SessionApp.clearOtherMultiPeople();
		query(" select d.id as deptid , d.departname as deptname , b.id , b.realname "
				+ " from t_s_base_user b , t_s_user u , t_s_depart d "
				+ " where b.id = u.id and b.departid = d.id and u.usertype = '2' order by d.sortnum , d.id ", null);
	}

	void query(String sql, String value) {
		MultiPeopleAsyncTask task = new MultiPeopleAsyncTask();
		task.method = HttpRequest.HttpMethod.POST;
		task.url = "appController.do?commonSql";
		task.islist = true;
		task.usesql = true;
		task.sql = sql;
		// The value is kept on the task so that the handler can tell the department pass (null)
		// from the class pass.
		task.value = value;
		if (value != null) {
			task.values.add(value);
		}
		task.execute();
	}

	/**
	 * 查询人员，建部门/班级 → 人员的树；叶子编号为 部门编号_人员编号
	 */
	class MultiPeopleAsyncTask extends BaseAsyncTask {
		String value;

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			try {
				if (StringUtil.isNotEmpty(bean.getBody())) {
					JSONArray users = new JSONArray(bean.getBody());
					TreeElement dept = null;
					for (int i = 0; i < users.length(); i++) {
						JSONObject user = users.getJSONObject(i);
						// The prefix keeps a department and a class with the same id apart. For
						// example, department 5 becomes "d5" and class 5 becomes "c5".
						String deptid = (value == null ? "d" : "c") + user.getString("deptid");
						String deptname = user.getString("deptname");
						// A new group starts only when the id differs from the previous row's.
						// This relies on the ORDER BY grouping rows, because a group whose rows
						// were not adjacent would get two roots.
						if (dept == null || !dept.getId().equals(deptid)) {
							dept = new TreeElement(deptid, deptname, deptname, true, false,
									new MultiPeopleTreeParentClickListener(deptid, deptname));
							SessionApp.deptlist.add(deptid);
							mRootList.add(dept);
						}
						// The leaf id combines group and user, for example "d5_42" for user 42
						// under department 5. A person in two groups therefore appears as two
						// distinct leaves.
						String id = deptid + "_" + user.getString("id");
						String realname = user.getString("realname");
						dept.addChild(new TreeElement(id, realname, id, false, false,
								new MultiPeopleTreeClickListener(id, realname)));
						SessionApp.alllist.add(id);
						SessionApp.namelist.add(realname);
					}
				}
				// Only the first pass, where value is null, can start the class query, so that
				// query runs at most once. find_in_set matches each class id against the
				// comma-separated clazzid.
				if (value == null && SessionApp.containStudent && StringUtil.isNotEmpty(SessionApp.clazzid)) {
					// 所带班级的学生
					query(" select c.id as deptid , c.name as deptname , b.id , b.realname "
							+ " from l_student s , t_s_base_user b , l_clazz c "
							+ " where s.XH = b.username and s.bj = c.id and find_in_set(c.id , ?) "
							+ " order by c.SORTNUM , c.id , s.xh ", SessionApp.clazzid);
				}
				// This runs on both passes. The second rebuild shows departments and classes
				// together.
				ListView lv = (ListView) findViewById(R.id.multi_people_tree);
				treeViewAdapter = new MultiPeopleTreeViewAdapter(MultiPeopleChoiseActivity.this, R.layout.multi_people_tree, mRootList);
				lv.setAdapter(treeViewAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void choisePeople(View view) {
		// With no selected ids in the session, the screen stays open and shows a tip.
		if (SessionApp.selectids.isEmpty()) {
			Toast.makeText(this, getString(R.string.not_select_people_tip), Toast.LENGTH_LONG).show();
		} else {
			// fillTextView must have been set by the screen that opened the picker.
			SessionApp.fillTextView.setText(SessionApp.getNames());
			this.finish();
		}
	}

	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.multi_people_choise, menu);
		return true;
	}
}
