/*
 * Score query form. When the course field is empty, the query button clears SessionApp.queryMap so
 * the list shows all of the user's scores; otherwise it stores the text under "kcm". Either way it
 * then opens ScoreListActivity, which reads that map. Reset only clears the field, and the
 * header's return icon and text close this screen.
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

/**
 * 功能：成绩查询
 */

public class ScoreQueryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_query);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView();
		final ImageView query_score_iv=(ImageView)findViewById(R.id.query_score_iv);
		ImageView reset_score_iv=(ImageView)findViewById(R.id.reset_score_iv);
		final EditText et=(EditText)findViewById(R.id.query_kcm_text);
		reset_score_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				et.setText("");
			}
		});
		query_score_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String querys=et.getText().toString();
				// The empty case also shows a toast telling the user that all of their own scores
				// will be listed.
				if(StringUtil.isEmpty(querys)) {
					Toast.makeText(ScoreQueryActivity.this, "查询自己全部的成绩数据", Toast.LENGTH_SHORT).show();
					SessionApp.queryMap=null;//不沿用上次的查询条件
					Intent intent=new Intent(ScoreQueryActivity.this , ScoreListActivity.class);
					startActivity(intent);
				}else {
					Map<String , String> params=new HashMap<String, String>();
					// The key must be "kcm", the only key ScoreListActivity checks; any other key
					// would give its ten-row default instead.
					params.put("kcm", querys);
					SessionApp.queryMap=params;
					Intent intent=new Intent(ScoreQueryActivity.this , ScoreListActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Shows the header's return icon and label, and wires both to close this activity.
	 */
	void setButtonView() {
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.score_query, menu);
		return true;
	}

}
