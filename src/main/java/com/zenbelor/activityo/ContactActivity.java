/*
 * Builds a contact directory as a two-level tree, with a group row for each department or class
 * and a person row under it. SessionApp.isStudent selects the mode: teachers (usertype '2') or
 * students in the classes listed in SessionApp.clazzid. The two tabs call toOffcie or toStu, which
 * flip the mode and tab views and re-query. The search box re-queries with a realname filter when
 * send or Enter is pressed. Every response rebuilds mRootList and a new adapter, both held in
 * static fields.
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

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ContactTreeClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.business.ContactPeopleTreeViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactActivity extends BaseActivity {

	
	/**
	 * Static fields, so every instance of this activity shares them, and each response overwrites
	 * them.
	 */
	static ContactPeopleTreeViewAdapter treeViewAdapter;
	static ArrayList<TreeElement> mRootList;
	private ListView contacttree;
	View officeView;
	View stuView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		// Resets to teacher mode before the first query, so the mode left by an earlier visit does
		// not carry over.
		SessionApp.isStudent = false;
		// A null name adds no realname filter, so the full list is loaded.
		query(null);
		SessionApp.selectid = null;
		SessionApp.selectname = null;
		officeView = findViewById(R.id.office_clazz_view);
		stuView = findViewById(R.id.stu_clazz_view);
		TextView officeText = (TextView)findViewById(R.id.office_clazz_text);
		TextView stuText = (TextView)findViewById(R.id.stu_clazz_text);
		final EditText queryText = (EditText)findViewById(R.id.query_people_text);
		officeText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				toOffcie(queryText.getText().toString());
			}
		});
		stuText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				toStu(queryText.getText().toString());
			}
		});
		//发送或回车时按姓名查询
		queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
			    @Override  
			    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
			        // IME actions may arrive with a null event, so that is checked first;
			        // returning true consumes the send or Enter key.
			        if (actionId == EditorInfo.IME_ACTION_SEND  
			                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {  
			        	EditText queryText = (EditText)findViewById(R.id.query_people_text);
			        	query(queryText.getText().toString());
			            return true;  
			        }  
			        return false;  
			    }  
		});  
	}
	void query(String username){
		ContactAsyncTask sptask = new ContactAsyncTask();
		sptask.method = HttpRequest.HttpMethod.POST;
		sptask.url = "appController.do?commonSql";
		sptask.islist = true;
		sptask.usesql = true;
		if(SessionApp.isStudent){
			sptask.sql = " select b.id as id , b.username as username, b.realname as realname , c.name as departname , s.lxdh as phone , '学生' as role "
						+ " from l_student s , t_s_base_user b , l_clazz c "
						+ "  where s.XH = b.username and s.bj = c.id";
			// clazzid is comma separated; replacing each comma with "','" inside the surrounding
			// quotes turns "a,b" into ('a','b').
			sptask.sql += " and c.id in ('" + SessionApp.clazzid.replace(",", "','") + "') ";
			if(StringUtil.isNotEmpty(username)){
				// Backslashes are doubled, then single quotes; for example O'Neil becomes O''Neil,
				// and the term is wrapped in % for a substring match.
				sptask.sql += " and b.realname like '%" + username.replace("\\", "\\\\").replace("'", "''") + "%'"; 
			}
			sptask.sql +=" order by c.SORTNUM , s.xh";
		}else{
			sptask.sql = "  select b.id as id , b.username as username, b.realname as realname, d.departname as departname, u.mobilephone as phone, '教师' as role "
						+ "  from t_s_base_user b , t_s_user u , t_s_depart d "
						+ "  where b.id = u.id and b.departid = d.id and u.usertype in ('2')";
			if(StringUtil.isNotEmpty(username)){
				sptask.sql += " and b.realname like '%" + username.replace("\\", "\\\\").replace("'", "''") + "%'"; 
			}
			sptask.sql += " order by d.sortnum  ";
		}
		sptask.execute();
	}
	
	public void toOffcie(String username){
		stuView.setVisibility(View.INVISIBLE);
		officeView.setVisibility(View.VISIBLE);
		SessionApp.isStudent = false;
		query(username);
	}
	
	public void toStu(String username){
		stuView.setVisibility(View.VISIBLE);
		officeView.setVisibility(View.INVISIBLE);
		SessionApp.isStudent = true;
		query(username);
	}

	class ContactAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// The list is reset before the body is checked, so an empty response still shows an
			// empty tree instead of the previous results.
			mRootList = new ArrayList<TreeElement>();
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					JSONArray contacts = new JSONArray(bean.getBody());
					List<String> deptList = new ArrayList<String>();
					// The first row seen for a department name creates its group, whose id is the
					// count of groups so far; for example the third distinct name gets "2".
					// deptList and mRootList grow together, so an index in one matches the other.
					for(int i=0;i<contacts.length();i++){
						JSONObject user = contacts.getJSONObject(i);
						String deptname = user.getString("departname");
						String userid = user.getString("id");
						String realname = user.getString("realname");
						if(!deptList.contains(deptname)){
							TreeElement ele = new TreeElement(deptList.size() + "" , deptname , deptname , true , false  , null);
							deptList.add(deptname);
							mRootList.add(ele);
						}
						// The person row uses userid as both its first and third constructor
						// argument, and its click listener receives the id and realname.
						TreeElement ele = new TreeElement( userid , realname , userid , false , false , new ContactTreeClickListener(userid, realname, ContactActivity.this));
						// Attaches the whole JSON row, including phone and role, to the tree
						// element.
						ele.setData(user);
						// Relies on the paired ordering of deptList and mRootList to find the
						// person's group.
						mRootList.get(deptList.indexOf(deptname)).addChild(ele);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			// Runs after the catch, so rows parsed before a JSON error are still displayed.
			contacttree = (ListView) findViewById(R.id.contact_tree);
			// A new adapter is built for every response instead of updating the old one.
			treeViewAdapter = new ContactPeopleTreeViewAdapter(ContactActivity.this , R.layout.contact_item , mRootList);
			contacttree.setAdapter(treeViewAdapter);
			treeViewAdapter.notifyDataSetChanged();
		}
	}
	void setButtonView(){
		//返回按钮
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.contact, menu);
		return true;
	}

}
