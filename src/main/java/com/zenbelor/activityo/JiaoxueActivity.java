/*
 * Builds the teaching and academic affairs menu screen and, while it shows, loads the logged-in
 * user's details into SessionApp. onCreate fills a static list of eight top-level TreeElement
 * entries, each with a MenuClickListener carrying its code and title, and hands it to a
 * TreeViewAdapter on the ListView. It then starts three independent BaseAsyncTask posts to the
 * commonSql endpoint: query stores the department name, IDCurriculumTask2 the term and student
 * ids, and IDCurriculumTask3 the class id. A back press must be repeated within two seconds to
 * close the screen.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.MenuClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.TreeViewAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoxueActivity extends BaseActivity {
	/**
	 * Static, so every instance shares this list and adapter; each onCreate replaces them.
	 */
	static ArrayList<TreeElement> mRootList;// 树实体类集合
	static TreeViewAdapter treeViewAdapter;
	private ListView menu_tree;

	void setMenuTree() {
		mRootList = new ArrayList<TreeElement>();
		// Each entry repeats its code in the first and third arguments and gives it, with the
		// title, to its MenuClickListener; all entries are at level 0.
		mRootList.add(new TreeElement("cmstype002001", "成绩查询", "cmstype002001", false, false
				, new MenuClickListener("cmstype002001","成绩查询",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002002", "考场查询", "cmstype002002", false, false
				, new MenuClickListener("cmstype002002","考场查询",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002003", "课表查询", "cmstype002003", false, false
				, new MenuClickListener("cmstype002003","课表查询",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002004", "移动课堂", "cmstype002004", false, false
				, new MenuClickListener("cmstype002004","移动课堂",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002005", "消息中心", "cmstype002005", false, false
				, new MenuClickListener("cmstype002005","消息中心",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002006", "图书资料", "cmstype002006", false, false
				, new MenuClickListener("cmstype002006","图书资料",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002007", "导学约课", "cmstype002007", false, false
				, new MenuClickListener("cmstype002007","导学约课",JiaoxueActivity.this),0));
		mRootList.add(new TreeElement("cmstype002008", "师生交流", "cmstype002008", false, false
				, new MenuClickListener("cmstype002008","师生交流",JiaoxueActivity.this),0));
	}

	// 再按一次退出程序功能，两秒时间超出则不再退出

	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// E.g. the first press at time t is more than 2000 ms after mExitTime (0), so it
			// toasts and records t; a second press at t+1500 finishes, while one at t+2500 toasts
			// again and restarts the window. Both branches return true, so the system never
			// handles the back key itself.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaoxue);
		setButtomEvent();
		setUserInfoButton();
		setHeadTitle(getString(R.string.jiaoxuejiaowu_label));
		
		menu_tree = (ListView) findViewById(R.id.jiaoxue_menu_tree);
		setMenuTree();
		// The list is filled before the adapter is built because the adapter receives mRootList.
		treeViewAdapter = new TreeViewAdapter(this, R.layout.menu_tree,
				mRootList);
		menu_tree.setAdapter(treeViewAdapter);
		treeViewAdapter.notifyDataSetChanged();
		query();
		//获取学生id
		IDCurriculumTask2 llist2 = new IDCurriculumTask2();
		// The single placeholder in the SQL is bound to SessionApp.username, matched against the
		// student number column; islist marks the reply body as a JSON array of rows.
		llist2.method =HttpRequest.HttpMethod.POST;
		llist2.url ="appController.do?commonSql";
		llist2.islist = true;
		llist2.usesql = true;
		llist2.sql = "select s.id , s.xm , c.name ,s.dahh, t.ID termID from l_student s , l_clazz c, l_team t where s.xh = ?"
				+ " and c.id = s.bj and t.BJ = c.ID";//	查询学期;
		llist2.values.add(SessionApp.username);
		
		llist2.execute();	
		
		// Same join as the previous task but also selects the class id, which its handler keeps.
		IDCurriculumTask3 llist3 = new IDCurriculumTask3();
		llist3.method =HttpRequest.HttpMethod.POST;
		llist3.url ="appController.do?commonSql";
		llist3.islist = true;
		llist3.usesql = true;
		llist3.sql = "select s.id , s.xm , c.id class_id, c.name ,s.dahh, t.ID termID from l_student s , l_clazz c, l_team t where s.xh = ?"
				+ " and c.id = s.bj and t.BJ = c.ID";
		llist3.values.add(SessionApp.username);
		llist3.execute();	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jiaoxue, menu);
		return true;
	}

	void query() {
		PersionInfoAsyncTask pform = new PersionInfoAsyncTask();
		pform.method = HttpRequest.HttpMethod.POST;
		pform.url = "appController.do?commonSql";
		// With islist false the reply body is handled as a single JSON object, not an array.
		pform.islist = false;
		pform.usesql = true;
		// A usertype of "2" selects the staff query, which takes the role from the teacher table;
		// any other value uses the student query with a fixed role. Both bind SessionApp.peopleid
		// as their single parameter.
		if("2".equals(SessionApp.usertype)){
			pform.sql = " select b.* , t.gw as role from  (select b.id as id , b.username as username, b.realname as realname, d.departname as departname, u.mobilephone as phone  from t_s_base_user b , t_s_user u , t_s_depart d  where b.id = u.id and b.departid = d.id  and u.id = ?) b  left join l_teacher t on t.gh = b.username";
		}
		else{
			pform.sql =  " select b.id as id , b.username as username, b.realname as realname , c.name as departname , s.lxdh as phone , '学生' as role  from l_student s , t_s_base_user b , l_clazz c  where s.XH = b.username and s.bj = c.id and b.id = ?";
		}
		pform.values.add(SessionApp.peopleid);
		pform.execute();
	}
	class IDCurriculumTask2 extends BaseAsyncTask {


		protected void handler(String result) {// 要覆盖的
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("=====加载学生，班级，学期的 ="+result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					if (bean.getBody() != null) {
						// Only the first row is read; an empty array makes getJSONObject(0) throw,
						// which is caught, leaving SessionApp unchanged.
						JSONObject obj = new JSONArray(bean.getBody())
								.getJSONObject(0);
						// Only termID and id are kept from the row; the other selected columns are
						// ignored.
						SessionApp.termID = obj.getString("termID");
						SessionApp.studentid = obj.getString("id");
						LogUtils.i("=====学生id  ="+SessionApp.termID+ "==="+SessionApp.classname+"=="+SessionApp.studentid);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

	}
	
	
	class IDCurriculumTask3 extends BaseAsyncTask {


		protected void handler(String result) {// 要覆盖的
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("=====加载学生班级id=="+result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					if (bean.getBody() != null) {
						// Reads class_id from the first row; an empty array throws and is caught,
						// so classId keeps its previous value.
						JSONObject obj = new JSONArray(bean.getBody())
								.getJSONObject(0);
						SessionApp.classId = obj.getString("class_id");
						LogUtils.i("=====学生id  ==="+SessionApp.classId);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

	}

	class PersionInfoAsyncTask extends BaseAsyncTask {
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					// The body is one object, and only departname is stored; any exception is
					// caught and the field is left as it was.
					JSONObject obj = new JSONObject(bean.getBody());
					String departname = obj.getString("departname");
					SessionApp.departname = departname;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
