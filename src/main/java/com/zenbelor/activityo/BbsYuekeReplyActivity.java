/*
 * A form for answering a post with a time (sj), a place (dd) and text (nr). Tapping the time field
 * opens a date-time picker seeded with the field's current text. yuekeReplySubmit checks that sj
 * and dd are filled, then posts all fields with the user and the post id to COMMIT_URL.
 * ToNextCommitAsyncTask receives BbsYuekeActivity.class as its next screen.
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
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ToNextCommitAsyncTask;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.time.DateTimePickDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * bbs回复
 */
public class BbsYuekeReplyActivity extends BaseActivity {

	/**
	 * Holds the time field's text at the moment the picker opens; it is empty before the first
	 * tap.
	 */
	private String initEndDateTime = ""; 
	static String COMMIT_URL = "appController.do?saveYuekeReply";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_yueke_reply);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		// Declared final so the anonymous click listener can capture it.
		final EditText yueke_sj_text = (EditText) findViewById(R.id.yueke_sj_text); 
		yueke_sj_text.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	initEndDateTime = yueke_sj_text.getText().toString();  
                // The picker starts from whatever the field already holds and is given the field
                // itself, so its chosen value lands there.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(BbsYuekeReplyActivity.this,initEndDateTime);
  
                dateTimePicKDialog.dateTimePicKDialog(yueke_sj_text);  
  
            }  
        }); 
	}
	
	/**
	 * Checks sj before dd and shows a toast only for the first empty one; nr is not checked, so an
	 * empty message still passes.
	 */
	boolean vail(){
		boolean flag = false;
		EditText yueke_sj_text = (EditText) findViewById(R.id.yueke_sj_text);
		if(StringUtil.isEmpty(yueke_sj_text.getText().toString())){
			Toast.makeText(getApplicationContext(), R.string.empty_yueke_sj_label, Toast.LENGTH_LONG).show();
		}else{
			EditText yueke_dd_text = (EditText) findViewById(R.id.yueke_dd_text);
			if(StringUtil.isEmpty(yueke_dd_text.getText().toString())){
				Toast.makeText(getApplicationContext(), R.string.empty_yueke_dd_label, Toast.LENGTH_LONG).show();
			}else{
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * Has the public View-parameter signature that Android requires for layout onClick handlers.
	 */
	public void yuekeReplySubmit(View view){
		if(vail()){
			Map<String,String> params = new HashMap<String, String>();
			params.put("sj", ((EditText)findViewById(R.id.yueke_sj_text)).getText().toString());
			params.put("dd", ((EditText)findViewById(R.id.yueke_dd_text)).getText().toString());
			params.put("nr", ((EditText)findViewById(R.id.yueke_nr_text)).getText().toString());
			// Both the display name (realname) and the id (userid) of the current user are sent.
			params.put("cjry",SessionApp.realname);
			params.put("cjryid",SessionApp.userid);
			// The post being answered is identified by SessionApp.detailid.
			params.put("tzid",SessionApp.detailid);
			ToNextCommitAsyncTask task = new ToNextCommitAsyncTask(CommunicationUtil.SUFFIX_URL + COMMIT_URL, params, this, true, BbsYuekeActivity.class);
			task.execute();
		}
	}
	
	void setButtonView(){
		//返回按钮
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// Both back controls use CloseSelfClickListener with this activity rather than a
		// navigation target.
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bbs_yueke_reply, menu);
		return true;
	}

}
