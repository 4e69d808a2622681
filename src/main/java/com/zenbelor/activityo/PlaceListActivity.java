/*
 * Lists the current user's exam places. query builds a parameterised SQL POST against the number
 * in SessionApp.username, optionally narrowed by the "kskm" entry that the query screen leaves in
 * SessionApp.queryMap. The handler wraps the JSON array body in a PlaceItemAdapter on the list
 * view; an empty body leaves the list blank.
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
import com.zenbelor.activityo.adapter.PlaceItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;

public class PlaceListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_list);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView();
		
		query();
	}
	
	void query()
	{
		
		PlaceListAsyncTask mquery = new PlaceListAsyncTask() ;
		mquery.method = HttpRequest.HttpMethod.POST ;
		mquery.url = "appController.do?commonSql" ;
		mquery.islist = true ;
		mquery.usesql = true ;
		mquery.sql = " select kskm,ri,kssj,ksjs,khfs from S_EXAM_PLACE where xh = ? ";
		// Placeholders are bound in the order values are added, so this first value must match the
		// first "?" in the base statement.
		mquery.values.add(SessionApp.username) ;
		
		Map<String, String> params = SessionApp.queryMap ;
		
		// The filter applies only when the map exists and holds a non-empty "kskm"; a null map, as
		// set for an empty search, returns all rows. The value is added twice because it fills
		// both placeholders, e.g. "Math" binds both xh and xm.
		if(null != params && params.containsKey("kskm") && StringUtil.isNotEmpty(params.get("kskm")))
		{
			String kskm = params.get("kskm") ;
			mquery.sql+=" and (xh = ? or xm = ?)" ;
			mquery.values.add(kskm) ;
			mquery.values.add(kskm) ;
		}
		// Appended last so it follows any filter clause; at most the first ten rows come back.
		mquery.sql +=" order by ri,kssj desc limit 0 , 10" ;
		mquery.execute() ;
	}
	
	void setButtonView()
	{
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		
		
		
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new CloseSelfClickListener(PlaceListActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(PlaceListActivity.this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.place_list, menu);
		return true;
	}
	
	class PlaceListAsyncTask extends BaseAsyncTask
	{

		@Override
		protected void handler(String result) {
			
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			if(StringUtil.isNotEmpty(bean.getBody()))
			{
				try
				{
					JSONArray placelist = new JSONArray(bean.getBody());
					
					ListView lv = (ListView) findViewById(R.id.place_list);
					
					PlaceItemAdapter placeAdapter = new PlaceItemAdapter(PlaceListActivity.this, placelist);
					
					lv.setAdapter(placeAdapter);
				}
				catch (Exception e) {
					e.printStackTrace() ;
				}
			}
		}	
	}

}
