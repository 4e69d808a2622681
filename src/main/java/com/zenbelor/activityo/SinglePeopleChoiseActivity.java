/*
 * Lets the user pick one person from a list grouped by department. onCreate clears the SessionApp
 * selection, loads every user, and lets the search box reload the list filtered by real name.
 * SinglePeopleAsyncTask turns the returned rows into one root TreeElement per department, with
 * that department's users as children, and binds them to the list through a
 * SinglePeopleTreeViewAdapter. choisePeople only accepts once SessionApp.selectid has been set
 * again after onCreate cleared it. It then copies the selected name into SessionApp.fillTextView
 * and closes.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.SinglePeopleTreeClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.business.SinglePeopleTreeViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SinglePeopleChoiseActivity extends BaseActivity {
	
	/**
	 * Static, so it is shared by every instance of this screen; each query with a non-empty body
	 * replaces it.
	 */
	static ArrayList<TreeElement> mRootList;
	private ListView singlePeopleTree;
	/**
	 * Static as well, and replaced by a fresh adapter on each successful query.
	 */
	static SinglePeopleTreeViewAdapter treeViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_people_choise);
		
		setHeadTitle(getString(R.string.people_select_title));
		setButtonView();
		// A null name skips the realname filter, so the first load lists every matching user.
		query(null);
		
		// 人员名称置空
		SessionApp.selectid=null;
		SessionApp.selectname = null;
		//监听回车按钮事件
		EditText queryText = (EditText)this.findViewById(R.id.query_people_text);
		// Both the IME send action and a raw Enter key run the search; the event is checked for
		// null because IME actions can arrive without one.
		queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// 回车查询
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER))) {
					// 查询
					EditText queryText = (EditText)SinglePeopleChoiseActivity.this.findViewById(R.id.query_people_text);
					query(queryText.getText().toString());
					handled = true;
				}
				// Returning false for other actions leaves them to the default editor handling.
				return handled;
			}
		});
	}
	/**
	 * Builds the SQL text sent to the commonSql endpoint as a POST, with islist set because rows
	 * come back as an array. Only users whose t_s_user row has usertype '2' are kept.
	 */
	void query(String username){
		SinglePeopleAsyncTask sptask = new SinglePeopleAsyncTask();
		sptask.method=HttpRequest.HttpMethod.POST;
		sptask.url = "appController.do?commonSql";
		sptask.islist=true;
		sptask.usesql=true;
		sptask.sql="  "
				+ " select b.id , b.username , b.realname , d.departname"
				+ " from t_s_base_user b , t_s_user u , t_s_depart d "
				+ " where b.id = u.id and b.departid = d.id and u.usertype = '2'";
		// For null or empty input no filter is added; otherwise single quotes are doubled, so
		// O'Neil becomes like '%O''Neil%'.
		if(StringUtil.isNotEmpty(username)){
			// 单引号转义，防止拼接进SQL
			sptask.sql+=" and b.realname like '%"+username.replace("'", "''")+"%'";
		}
		// Rows come back in department sort order, and departments become tree roots in the order
		// they are first met.
		sptask.sql+=" order by d.sortnum  ";
		sptask.execute();
	}
	/**
	 * 查询人员树（单选）
	 *
	 */
	class SinglePeopleAsyncTask extends BaseAsyncTask {

		@Override
		protected void handler(String result) {
			// The body is expected to be a JSON array of rows with id, realname and departname.
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
				// An empty body leaves the previous tree and adapter on screen unchanged.
				if (notEmpty) {
					JSONArray userarray = new JSONArray(bean.getBody());
					mRootList = new ArrayList<TreeElement>();
					// 每循环一条数据，都要执行以下操作，新建TreeElement对象
					List<String> deptList = new ArrayList<String>();
					// 加载部门
					for (int i = 0; i < userarray.length(); i++) {
						JSONObject user = userarray.getJSONObject(i);
						// getString throws if a key is missing; the catch below then abandons the
						// whole rebuild before any adapter is set.
						String deptname = user.getString("departname");
						String userid = user.getString("id");
						String realname = user.getString("realname");
						// 添加部门
						if (!deptList.contains(deptname)) {
							// 添加部门根节点
							TreeElement ele = new TreeElement(deptList.size()
									+ "", deptname, deptname, true, false, null);
							// The department node's id is its index in deptList as text, so the
							// first department is "0" and the second "1".
							deptList.add(deptname);
							mRootList.add(ele);
						}
						// 添加用户
						TreeElement ele = new TreeElement(userid, realname,
								userid, false, false,
								new SinglePeopleTreeClickListener(userid, realname));
						// deptList and mRootList grow in lockstep, so a department's index in one
						// is its root in the other. Rows A (X), B (Y), C (X) give X with A and C,
						// and Y with B, even though the rows are not contiguous.
						mRootList.get(deptList.indexOf(deptname)).addChild(ele);
					}
					// 将mRootList放置到适配器中
					singlePeopleTree = (ListView) findViewById(R.id.single_people_tree);
					 treeViewAdapter = new SinglePeopleTreeViewAdapter(SinglePeopleChoiseActivity.this, R.layout.people_tree, mRootList);
					// A new adapter is attached each time, so the list shows only the latest
					// result.
					singlePeopleTree.setAdapter(treeViewAdapter);
					treeViewAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * SessionApp.fillTextView must be non-null here, because it is written without a check.
	 */
	public void choisePeople(View view) {
		//校验人员不为空
		if (StringUtil.isEmpty(SessionApp.selectid)) {
			Toast.makeText(this, getString(R.string.not_select_people_tip), Toast.LENGTH_LONG).show();
		} else {
			SessionApp.fillTextView.setText(SessionApp.selectname);
			this.finish();
		}
	}
	
	//设置左下角button事件
	void setButtonView() {
		// The return icon and its label both close this screen.
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.single_people_choise, menu);
		return true;
	}
	
}
