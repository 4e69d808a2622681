/*
 * Composes a new forum post. vail checks the title and body fields. On success, the submit
 * listener sends them to the save-post endpoint through ToNextCommitAsyncTask, together with the
 * topic id from SessionApp.applyid and the current username; the task is also handed the post list
 * activity class.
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

import java.util.HashMap;
import java.util.Map;

public class PostFormActivity extends BaseActivity {
	
	/**
	 * Relative path; the submit code prefixes it with CommunicationUtil.SUFFIX_URL.
	 */
	static String SAVE_POST_URL = "appController.do?savePost" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_form);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView() ;
		
		ImageView siv = (ImageView) findViewById(R.id.post_button);
		
		// The submit handler is attached to the image button; nothing is sent until vail passes.
		siv.setOnClickListener(new PostFormSubmitListenr());
	}
	
	void setButtonView()
	{
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		
		
		
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new CloseSelfClickListener(PostFormActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(PostFormActivity.this));
		
	}
	
	/**
	 * Checks the title before the body, so when both are empty only the title tip is shown;
	 * returns true only when both are non-empty.
	 */
	boolean vail()
	{
		boolean result = false ;
		
		TextView post_zt_text = (TextView) findViewById(R.id.post_zt_text);
		
		EditText post_nr_text = (EditText) findViewById(R.id.post_nr_text);
		
		String ztstr = post_zt_text.getText().toString();
		String nrstr = post_nr_text.getText().toString();
		
		if(StringUtil.isEmpty(ztstr)){
			Toast.makeText(PostFormActivity.this, getString(R.string.not_zt_tip), Toast.LENGTH_LONG).show();
		} else if(StringUtil.isEmpty(nrstr)){
			Toast.makeText(PostFormActivity.this, getString(R.string.not_nr_tip), Toast.LENGTH_LONG).show();
		} else {
			result = true ;
		}
		
		return result ;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.post_form, menu);
		return true;
	}
	
	class PostFormSubmitListenr implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(vail()){
				
				// The fields are read again here because vail returns only a flag, not the
				// strings.
				TextView post_zt_text = (TextView) findViewById(R.id.post_zt_text);
				
				EditText post_nr_text = (EditText) findViewById(R.id.post_nr_text);
				
				String ztstr = post_zt_text.getText().toString();
				String nrstr = post_nr_text.getText().toString();
				
				Map<String , String> params = new HashMap<String, String>();
				// Keys are the server's form field names: topic id, creator, title and body.
				params.put("ztid", SessionApp.applyid);
				params.put("cjry", SessionApp.username);
				params.put("bt", ztstr);
				params.put("nr", nrstr);
				
				
				ToNextCommitAsyncTask task = new ToNextCommitAsyncTask(CommunicationUtil.SUFFIX_URL+SAVE_POST_URL,
						params, PostFormActivity.this, true, BbsPostListActivity.class) ;
				
				task.execute() ;
			}
		
		}
		
	}

}
