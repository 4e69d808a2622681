/*
 * Lists the salary rows for the signed-in user. onCreate sets the header from SessionApp.menuname
 * and makes the return controls close the screen, then calls query(). query() filters by
 * SessionApp.username and, optionally, a month from SessionApp.queryMap. SalaryListAsyncTask binds
 * the returned rows to the list through SalaryItemAdapter.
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
import com.zenbelor.activityo.adapter.SalaryItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;

public class SalaryListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salary_list);
		//设置标题
		setHeadTitle(SessionApp.menuname);
		//设置按钮view
		setButtonView();
		
		query();
	}

	void query(){
		
		SalaryListAsyncTask mquery = new SalaryListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		
		// gh is bound to SessionApp.username as the first placeholder.
		mquery.sql = " select gh , xm , yf ,gz from s_salary where gh = ?  ";
		mquery.values.add(SessionApp.username);
		
		Map<String,String> params = SessionApp.queryMap;
		// The month filter is added only when queryMap holds "month". Its ? comes second, matching
		// the order in values. For example, month "03" is bound as "%03%" and matches any yf
		// containing it.
		if(params!=null&&params.containsKey("month")){
			mquery.sql += " and yf like ?";
			mquery.values.add("%"+params.get("month")+"%");
		}
		
		// ORDER BY and LIMIT are appended after the optional filter, so they follow the whole
		// WHERE clause. The result is newest first, at most six rows.
		mquery.sql += " order by yf desc limit 0 , 6 ";
		
		mquery.execute();
		
	}
	
	
	
	/**
	 * 工资列表Task
	 */
	class SalaryListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// When the body is empty, the list keeps whatever it showed before. This screen has no
			// no-data message.
			if (StringUtil.isNotEmpty(bean.getBody())) {
				
				try {
					JSONArray salarylist = new JSONArray(bean.getBody());
					ListView lv = (ListView)findViewById(R.id.salary_list);
					SalaryItemAdapter salaryAdapter = new SalaryItemAdapter(SalaryListActivity.this,salarylist);
					lv.setAdapter(salaryAdapter);

					
				} catch (Exception e) {
					// A malformed body is only printed, and the list is left unchanged.
					e.printStackTrace();
				}
			}
		}
	}
	
	void setButtonView(){
		
		
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// The return icon and its label both close this screen.
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.salary_list, menu);
		return true;
	}

}
