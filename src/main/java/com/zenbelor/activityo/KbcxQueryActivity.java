/*
 * Search form for the timetable. Reset clears the course-name field. Query stores the text under
 * "kc" in a new SessionApp.queryMap and opens KbcxListActivity, which reads that map to build its
 * filter.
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
 * 功能：课表查询
 */
public class KbcxQueryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kbcx_query);
		setHeadTitle(SessionApp.menuname);

		setButtonView();
		ImageView query_kbcx_iv = (ImageView) findViewById(R.id.query_kbcx_iv);
		ImageView reset_kbcx_iv = (ImageView) findViewById(R.id.reset_kbcx_iv);
		final EditText et = (EditText) findViewById(R.id.query_kc_text);
		reset_kbcx_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et.setText("");
			}
		});
		query_kbcx_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String querys = et.getText().toString();
				// Empty input is not blocked. The toast only tells the user that the whole class
				// timetable will be shown, and the search still proceeds.
				if (StringUtil.isEmpty(querys)) {
					Toast.makeText(KbcxQueryActivity.this, "查询本班全部的课表", Toast.LENGTH_SHORT).show();
				}
				Map<String, String> params = new HashMap<String, String>();
				// "kc" is the key KbcxListActivity reads. An empty value there means no filter.
				params.put("kc", querys);
				// A fresh map each time means no earlier filter carries over.
				SessionApp.queryMap = params;
				Intent intent = new Intent(KbcxQueryActivity.this, KbcxListActivity.class);
				startActivity(intent);
			}
		});
	}

	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// Back closes the form.
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.kbcx_query, menu);
		return true;
	}

}
