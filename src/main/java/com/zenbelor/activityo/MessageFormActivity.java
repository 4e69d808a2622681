/*
 * Shows a single message, choosing its query from SessionApp.issend and taking the message id from
 * SessionApp.applyid. query builds either a grouped sent-message lookup or a single
 * received-message lookup. MessageFormAsyncTask then copies the returned fields into four text
 * views.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONObject;

public class MessageFormActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_form);
		setHeadTitle("消息中心");
		setButtonView();
		
		query();
	}
	void query(){
		MessageFormAsyncTask aform = new MessageFormAsyncTask();
		aform.method = HttpRequest.HttpMethod.POST;
		aform.url = "appController.do?commonSql";
		aform.islist = false;
		aform.usesql = true;
		if(SessionApp.issend) {
			// For a sent message, every row with the same text and send time as the chosen id is
			// merged by the group by on nr and fssj. group_concat joins their jsr values into one
			// comma-separated string. applyid is added twice because the SQL has two placeholders.
			aform.sql = "   select id , nr , fsr , date_format(fssj , '%Y-%m-%d %H:%i') as fssj ,"
					+ "zt , group_concat(jsr) as jsr from s_message  where nr = (select nr from "
					+ "s_message where id = ?) and fssj = "
					+ "(select fssj from s_message where id = ?)  "
					+ " group by nr , fssj ";
			aform.values.add(SessionApp.applyid);
			aform.values.add(SessionApp.applyid);
		}else {
			aform.sql = "   select id , nr , fsr , date_format(fssj , '%Y-%m-%d %H:%i') as fssj "
					+ ",zt ,jsr from s_message where id = ? ";
			aform.values.add(SessionApp.applyid);
			// Only the received case adds type and id to the request URL, and the id is appended
			// without encoding.
			aform.url = aform.url + "&type=recv&id=" + SessionApp.applyid;
		}
		aform.execute();
	}
	 void setButtonView(){
		 ImageView rb = (ImageView) findViewById(R.id.return_button);
	     TextView rtv = (TextView) findViewById(R.id.return_text);
	     rb.setVisibility(View.VISIBLE);
	     rtv.setVisibility(View.VISIBLE);
	     rb.setOnClickListener(new CloseSelfClickListener(MessageFormActivity.this));
	     rtv.setOnClickListener(new CloseSelfClickListener(MessageFormActivity.this));
	 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.message_form, menu);
		return true;
	}
	
	class MessageFormAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONObject obj = new JSONObject(bean.getBody());
					obj.getString("id");
					// All four fields are read before any view is set, so a missing key throws and
					// leaves every view unchanged.
					String nr = obj.getString("nr");
					String fsr = obj.getString("fsr");
					String jsr = obj.getString("jsr");
					String fssj = obj.getString("fssj");
					TextView nr_text = (TextView) findViewById(R.id.message_form_nr_text);
					TextView fsr_text = (TextView) findViewById(R.id.message_form_fsr_text);
					TextView jsr_text = (TextView) findViewById(R.id.message_form_jsr_text);
					TextView fssj_text = (TextView) findViewById(R.id.message_form_fssj_text);
					nr_text.setText(nr);
					fsr_text.setText(fsr);
					fssj_text.setText(fssj);
					jsr_text.setText(jsr);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
