/*
 * Compose screen for a message to several people. onCreate clears the session's multi-person
 * selection and wires the pickers, which fill the recipient text. The header's completed button
 * checks the form with vail and then posts it. The operator, the selected ids and the names come
 * from SessionApp, and the content comes from the text field. They are sent through
 * ApplyCommitAsyncTask to the sendSms endpoint.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.ToChoiseMultiPeopleClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ApplyCommitAsyncTask;
import com.zenbelor.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：发送信息
 */

public class SendSmsActivity extends BaseActivity {

	/**
	 * Relative path; CommunicationUtil.SUFFIX_URL is put in front of it when the request is built.
	 */
	static String SEND_SMS_URL="appController.do?sendSms";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_sms);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView();
		// Starts each compose with no recipients left from an earlier visit; containStudent is set
		// true before either picker can open.
		SessionApp.clearMultiPeople();
		SessionApp.containStudent=true;
		TextView sjrText=(TextView)findViewById(R.id.sms_sjr_text);
		TextView addtext=(TextView)this.findViewById(R.id.sms_sjr_add_text);
		ImageView addbutton=(ImageView)this.findViewById(R.id.sms_sjr_add_button);
		
		// The label and the icon open the same kind of picker, and each is given the recipient
		// TextView to fill.
		addtext.setOnClickListener(new ToChoiseMultiPeopleClickListener(this, sjrText));
		addbutton.setOnClickListener(new ToChoiseMultiPeopleClickListener(this, sjrText));
	} 
	
	void setButtonView() {
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
		ImageView rfb = (ImageView) this.findViewById(R.id.right_frist_button);
		rfb.setImageResource(R.drawable.completed_pic);
		rfb.setVisibility(View.VISIBLE);
		rfb.setOnClickListener(new SendSmsListenr());
	}

	/**
	 * Builds and sends the request only after vail returns true; on failure vail has already shown
	 * a toast.
	 */
	class SendSmsListenr implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// 完成校验
			if(vail()) {
				Map<String , String> params=new HashMap<String , String>();
				params.put("czry", SessionApp.username);
				params.put("czrymc", SessionApp.realname);
				List<String> sids=SessionApp.selectids;
				List<String> nids = new ArrayList<String>();
				if(sids!=null) {
					for(int i=0;i<sids.size();i++) {
						// Keeps only the text after the last underscore of each selected id; for
						// example "dept_3_1024" gives "1024", and an id with no underscore is kept
						// whole.
						nids.add(sids.get(i).split("_")[sids.get(i).split("_").length-1]);
					}
				}
				// A null selection list still sends an "ids" entry, built from the empty list.
				params.put("ids", StringUtil.getString4List(nids));
				params.put("names", SessionApp.getNames());
				EditText nr_text=(EditText)findViewById(R.id.sms_nr_text);
				String nrStr=nr_text.getText().toString();
				params.put("content", nrStr);
				ApplyCommitAsyncTask task=new ApplyCommitAsyncTask(CommunicationUtil.SUFFIX_URL+SEND_SMS_URL , params, SendSmsActivity.this,true);
				task.execute();
			}
		}
		
	}
	
	/**
	 * Checks the recipient display text rather than the selection list, then the content. It
	 * toasts the first missing item and returns false, and returns true only when both are
	 * non-empty.
	 */
	boolean vail() {
		boolean flag=false;
		TextView sjr_text=(TextView)findViewById(R.id.sms_sjr_text);
		EditText nr_text=(EditText)findViewById(R.id.sms_nr_text);
		
		String sjrStr=sjr_text.getText().toString();
		String nrStr=nr_text.getText().toString();
	
		if(StringUtil.isEmpty(sjrStr)) {
			Toast.makeText(this,this.getString(R.string.not_sjr_tip), Toast.LENGTH_LONG).show();
		}else if(StringUtil.isEmpty(nrStr)) {
			Toast.makeText(this, this.getString(R.string.not_send_sms_tip), Toast.LENGTH_LONG).show();
		}else {
			flag=true;
		}
		return flag;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.send_sms, menu);
		return true;
	}

}
