/*
 * Shows the list of active forum topics from a single unpaged request. onCreate loads the layout,
 * sets the title from SessionApp.menuname, sets up the bottom menu and the return controls, then
 * starts BbsListAsyncTask, whose handler fills bbs_list with a BbsItemAdapter.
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
import com.zenbelor.activityo.adapter.BbsItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

public class BbsListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_list);
		setHeadTitle(SessionApp.menuname);
		setButtomEvent();
		setButtonView();
		query();
	}

	/**
	 * Overloads rather than overrides query(int, int): every topic with zt = '1' comes back in sxh
	 * order with no LIMIT, so the paging counters are not used.
	 */
	void query(){
		
		
		BbsListAsyncTask mquery = new BbsListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true; 
		mquery.sql = " select id , ztmc , ztjt , tzsl from s_bss_topic where zt = '1' order by sxh ";

		mquery.execute();
	}
	
	void setButtonView(){
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// Icon and text both return to secondHistoryActivity; because return_text is visible, the
		// hardware back key also goes through this listener via BaseActivity.onKeyDown.
		rb.setOnClickListener(new ToBackClickListener(this, SessionApp.secondHistoryActivity));
		rtv.setOnClickListener(new ToBackClickListener(this, SessionApp.secondHistoryActivity));
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bbs_list, menu);
		return true;
	}
	
	/**
	 *  异步查询论坛主题列表
	 */
	class BbsListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result){
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			// An empty body leaves the list as it was; a body that is not a JSON array is caught
			// and printed, which also leaves the list unchanged.
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					JSONArray bbsarray = new JSONArray(bean.getBody());
					
					ListView lv = (ListView) findViewById(R.id.bbs_list);
					BbsItemAdapter bbsAdapter = new BbsItemAdapter(BbsListActivity.this, bbsarray);
					lv.setAdapter(bbsAdapter);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
	
}
