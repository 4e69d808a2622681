/*
 * Loads and lists the process log entries for one application. onCreate sets the header from
 * SessionApp.menuname and makes the return controls close the screen, then calls query(). query()
 * sends a POST SQL request bound to SessionApp.applyid. LogListAsyncTask's handler parses the
 * reply and either binds the rows to the log list through LogItemAdapter or shows the no-data
 * text. SessionApp.applyid must be set before this activity starts, because it is the query's only
 * parameter.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.LogItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

public class ProcessLogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_process_log);
		//设置标题
		setHeadTitle(SessionApp.menuname);
		//设置按钮view
		setButtonView();
		
		query();
	}

	/**
	 * Builds and starts the log request. The values list fills the SQL placeholders in order, so
	 * the single ? takes SessionApp.applyid.
	 */
	void query(){
		
		LogListAsyncTask loglist = new LogListAsyncTask();
		loglist.method = HttpRequest.HttpMethod.POST;
		loglist.url = "appController.do?commonSql";
		loglist.islist = true;
		loglist.usesql = true;
		
		// czsj is formatted to the minute, for example 2-digit month and day plus hour:minute, and
		// the rows are ordered oldest first.
		loglist.sql = "  select czry , czlx , date_format(czsj,'%Y-%m-%d %H:%i') as czsj , jy from s_process_log where lcid = ? order by czsj asc";
		loglist.values.add(SessionApp.applyid);
		
		loglist.execute();
	}
	
	/**
	 * 操作数据Task
	 */
	class LogListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("====="+"操作数据总返回"+result);	
			// When the body has content, the no-data text is hidden before parsing. If parsing
			// then fails, the screen shows neither rows nor the no-data text.
			if (StringUtil.isNotEmpty(bean.getBody())) {
				//先不显示没有数据
				((TextView) findViewById(R.id.log_not_found_text)).setVisibility(View.INVISIBLE);
				
				try {
					JSONArray logs = new JSONArray(bean.getBody());
					ListView lv = (ListView)findViewById(R.id.log_list);
					LogItemAdapter logAdapter = new LogItemAdapter(ProcessLogActivity.this,logs);
					lv.setAdapter(logAdapter);
					
				} catch (Exception e) {
					// A malformed body is only printed, so the list stays empty.
					e.printStackTrace();
				}
			}else{
				//显示没有数据
				((TextView) findViewById(R.id.log_not_found_text)).setVisibility(View.VISIBLE);
			}
		}
	}
	
	void setButtonView(){
		
		
		// The return icon and its label get separate CloseSelfClickListener instances, so tapping
		// either one closes this screen.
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
		getMenuInflater().inflate(R.menu.process_log, menu);
		return true;
	}

}
