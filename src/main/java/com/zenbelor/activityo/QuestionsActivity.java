/*
 * Lets a student submit a question for a course. onCreate wires the confirm button to onClick, and
 * onClick calls InitData. InitData posts the course id from the "kcid" intent extra, the student
 * id and name from SessionApp, and the trimmed question text. The shared callBack reads "status"
 * from the reply: it toasts and finishes when the status is "200", and only toasts otherwise. The
 * return icon and its label both go through ToBackClickListener with CourseAsk.class.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.JsonHelper;
import com.zenbelor.util.ToastUtils;

public class QuestionsActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_isok;
	private EditText ed_context;
	
	void setButtonView() {
		
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this,CourseAsk.class));
		rtv.setOnClickListener(new ToBackClickListener(this,CourseAsk.class));	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);
		setHeadTitle("提问问题");
		// 设置按钮view
		setButtonView();
		btn_isok = (Button)findViewById(R.id.btn_isok);
		ed_context = (EditText)findViewById(R.id.ed_context);
		btn_isok.setOnClickListener(this);
	}
	
	//定义一个回调
	private RequestCallBack<String> callBack = new RequestCallBack<String>() {

		// On a network failure the screen stays open, so the user can tap confirm again.
		@Override
		public void onFailure(HttpException error, String message) {
			ToastUtils.show("网络出错，请稍后再试！");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			
			// Appending "" turns a null result into the text "null" instead of passing null on.
			String code = JsonHelper.getStateCode(responseInfo.result + "", "status");
			
			// Only the exact string "200" counts as success. Any other value, including a missing
			// status, shows the failure toast.
			if("200".equals(code)){
				ToastUtils.show("提问成功，请等待老师的回答");
				finish();
			}else{
				ToastUtils.show("提问失败");
			}
			
		}
	};
	
	public void InitData() {

		// The URL is absolute: SUFFIX_URL plus the "sm/" path.
		String saveQuestionUrl = CommunicationUtil.SUFFIX_URL + "sm/appController.do?saveSubjectQuestion";
		
		// 创建参数对象
        RequestParams rp = new RequestParams();
        // 添加参数
        rp.addBodyParameter("kcxm", "");
        rp.addBodyParameter("kcid", getIntent().getStringExtra("kcid"));
        rp.addBodyParameter("xsid", SessionApp.studentid);
        rp.addBodyParameter("xsxm", SessionApp.realname);
        // getText() returns an Editable, and appending "" turns it into a String before trim().
        rp.addBodyParameter("wt", (ed_context.getText()+"").trim());
        
        HttpUtils httpUtils = new HttpUtils();
        
		// The request runs asynchronously, so each tap on confirm sends its own request.
		httpUtils.send(HttpRequest.HttpMethod.POST, saveQuestionUrl, rp, callBack);
		
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled. Any other view falls through to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_isok:
			InitData();
			break;

		default:
			break;
		}
		
	}
}
