/*
 * Search form for exam places. The query button puts the typed text into SessionApp.queryMap under
 * "kskm", or sets the map to null when nothing was typed, then opens PlaceListActivity, which
 * reads that shared map on create. The reset button only clears the text field.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PlaceQueryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_query);
		setHeadTitle(SessionApp.menuname) ;
		
		setButtonView();
		
		ImageView query_place_iv = (ImageView) findViewById(R.id.query_place_iv);
		
		ImageView reset_place_iv = (ImageView) findViewById(R.id.reset_place_iv);
		
		// Final so both click listeners below can capture it.
		final EditText et = (EditText) findViewById(R.id.query_kskm_text);
		
		reset_place_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				et.setText("");
			}
		});
		
		query_place_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				String querys = et.getText().toString();
				
				// Both branches open the same list screen and differ only in the shared map, so
				// the map must be set before startActivity.
				if(StringUtil.isEmpty(querys)){
					Toast.makeText(PlaceQueryActivity.this, "查询自己全部的考场", Toast.LENGTH_SHORT).show() ;
					SessionApp.queryMap=null;//不沿用上次的查询条件
					
					Intent intent = new Intent(PlaceQueryActivity.this, PlaceListActivity.class);
					
					startActivity(intent) ;
				} else {
					// A fresh map is built each time, so no earlier search term is carried over;
					// the raw text is passed exactly as typed, spaces included.
					Map<String, String> params = new HashMap<String, String>() ;
					
					params.put("kskm", querys);
					
					SessionApp.queryMap = params ;
					
					Intent intent = new Intent(PlaceQueryActivity.this, PlaceListActivity.class);
					
					startActivity(intent) ;
				}
			}
			
		});
		
	}
	
	void setButtonView()
	{
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		
		
		
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new CloseSelfClickListener(PlaceQueryActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(PlaceQueryActivity.this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.place_query, menu);
		return true;
	}

}
