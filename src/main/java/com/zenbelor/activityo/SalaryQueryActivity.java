/*
 * Shows a salary query form. The query button stores the typed month in SessionApp.queryMap under
 * "month" and opens SalaryListActivity, so the criteria travel through the shared session rather
 * than Intent extras. The reset button only clears the text field, and the header's return icon
 * and text close this screen.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.session.SessionApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：薪资查询
 */

public class SalaryQueryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salary_query);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView();
		final ImageView query_salary_iv=(ImageView)findViewById(R.id.query_salary_iv);
		ImageView reset_salary_iv=(ImageView)findViewById(R.id.reset_salary_iv);
		final EditText et=(EditText)findViewById(R.id.query_month_text);
		reset_salary_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				et.setText("");
			}
		});
		query_salary_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The month text is stored as typed, even when empty; no check on it is made
				// before the list screen opens.
				String querys=et.getText().toString();
				Map<String , String> params=new HashMap<String, String>();
				params.put("month", querys);
				// Replaces the whole shared map, so keys left by another query screen, such as
				// "kcm", do not carry over.
				SessionApp.queryMap=params;
				Intent intent=new Intent(SalaryQueryActivity.this , SalaryListActivity.class);
				startActivity(intent);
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
		getMenuInflater().inflate(R.menu.salary_query, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

}
