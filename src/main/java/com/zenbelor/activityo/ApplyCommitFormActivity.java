/*
 * Turns the read-only application view into a submit screen. The parent's onCreate renders the
 * application first, then the commit button is made visible and calls commitSubmit. The overridden
 * setShry picks the first reviewer and keeps the choice in SessionApp.selectid and selectname.
 * That reviewer comes either from the template preset or from the people picker, which fills the
 * reviewer text. commitSubmit checks the choice through vail and then posts the application,
 * reviewer and current user to TO_NEXT_URL through ApplyCommitAsyncTask.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ToChoisePeopleClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ApplyCommitAsyncTask;
import com.zenbelor.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交申请：显示申请内容（同 ApplyViewActivity），选择第一位审核人后提交审核
 */
public class ApplyCommitFormActivity extends ApplyViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ImageView commit_button = (ImageView) findViewById(R.id.apply_button);
		commit_button.setVisibility(View.VISIBLE);
		commit_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commitSubmit();
			}
		});
	}
	
	/**
	 * 模板流程使用预设审核人员（模板未设审核人时同样手动选择），否则手动选择
	 */
	@Override
	void setShry(TextView shry_text, ImageView shry_pic, String sfmb, String mbshry, String mbshrymc) {
		shry_text.setText(getString(R.string.choise_people_tip));
		// Clears any earlier selection so that a reviewer left from another screen is never
		// submitted by mistake.
		SessionApp.selectid = null;
		SessionApp.selectname = null;
		// The preset applies only when sfmb is "1" and the template reviewer id is non-empty. In
		// every other case, tapping the text or the picture opens the picker.
		if("1".equals(sfmb) && StringUtil.isNotEmpty(mbshry)){
			shry_text.setText(mbshrymc);
			SessionApp.selectid = mbshry;
			SessionApp.selectname = mbshrymc;
		}else{
			shry_text.setOnClickListener(new ToChoisePeopleClickListener(this, shry_text));
			shry_pic.setOnClickListener(new ToChoisePeopleClickListener(this, shry_text));
		}
	}
	
	boolean vail(){
		TextView tv = (TextView) findViewById(R.id.apply_shry_text);
		String shry = tv.getText().toString();
		// Submission is refused if the reviewer text is blank, if it still shows the prompt, or if
		// no reviewer id is stored in the session.
		if(StringUtil.isEmpty(shry) || getString(R.string.choise_people_tip).equals(shry) || StringUtil.isEmpty(SessionApp.selectid)){
			Toast.makeText(this, getString(R.string.not_commit_people_tip), Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 提交审核：申请变为待审核（shzt=2），日志记为提交申请（oprtype=3）
	 */
	void commitSubmit(){
		if(vail()){
			Map<String, String> params = new HashMap<String, String>();
			// The application id comes from SessionApp.applyid, so the opening screen must have
			// set it.
			params.put("id", SessionApp.applyid);
			params.put("shry", SessionApp.selectid);
			params.put("shrymc", SessionApp.selectname);
			params.put("scczry", SessionApp.userid);
			params.put("scczrymc", SessionApp.realname);
			params.put("shzt", "2");
			params.put("oprtype", "3");
			// The review comment is empty because this step is a submission, not a review.
			params.put("shjy", "");
			
			ApplyCommitAsyncTask task = new ApplyCommitAsyncTask(CommunicationUtil.SUFFIX_URL + TO_NEXT_URL, params, this, true);
			task.execute();
		}
	}
}
