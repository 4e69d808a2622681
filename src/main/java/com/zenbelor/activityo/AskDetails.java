/*
 * Lists the questions for one course, identified by the "kcid" intent extra, newest first by twsj.
 * InitData runs on creation and again in onRestart. The add button opens QuestionsActivity with
 * the same kcid, so coming back from it shows a freshly loaded list.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.AskDetailsAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 课程问答详情列表
 */
public class AskDetails extends BaseActivity {

	private ListView lv_asklist;//课程问答列表
	private AskDetailsAdapter  askDetailsAdapter;//课程问答适配器

	void setButtonView(){
		ImageView rb  = (ImageView) findViewById(R.id.return_button);
		TextView  rtv = (TextView)  findViewById(R.id.return_text);
		ImageView riv = (ImageView) findViewById(R.id.right_frist_button);
		riv.setImageResource(R.drawable.add_btn_normal);//右上角添加按钮
		rb .setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		riv.setVisibility(View.VISIBLE);
		rb .setOnClickListener( new ToBackClickListener(this , CourseAsk.class) );
		rtv.setOnClickListener( new ToBackClickListener(this , CourseAsk.class) );
		// Forwards this screen's own kcid extra so a new question is tied to the same course.
		riv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(AskDetails.this, QuestionsActivity.class);
				intent.putExtra("kcid", getIntent().getStringExtra("kcid"));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_askdetailslist);
		setHeadTitle("问答详情");
		setButtonView();
		InitData();
	}

	/** 提问返回后刷新问答列表 */
	@Override
	protected void onRestart() {
		super.onRestart();
		InitData();
	}

	/**
	 * 初始化课程问答列表
	 */
	public void  InitData(){
		AskDetailskTask llist = new AskDetailskTask();
		llist.method = HttpRequest.HttpMethod.POST;
		llist.url = "appController.do?commonSql";
		llist.islist = true;
		llist.usesql = true;
		// The ? is bound to the kcid extra; if the intent lacks that extra, getStringExtra returns
		// null and null is bound.
		llist.sql = "select * from exam_subject_question where kcid = ? order by twsj desc";
		llist.values.add(getIntent().getStringExtra("kcid"));
		llist.execute();


	}
	/**
	 * 课程问答
	 */
	class AskDetailskTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			LogUtils.i("------课程问答"+result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if( StringUtil.isNotEmpty( bean.getBody() ) ) {
				try {

					JSONArray questions= new JSONArray( bean.getBody() );
					lv_asklist = (ListView) findViewById(R.id.lv_asklist);
					// A new adapter replaces the old one on every load, so a reload after
					// onRestart shows the full current list instead of adding duplicates.
					askDetailsAdapter=new AskDetailsAdapter(AskDetails.this);
					askDetailsAdapter.array=questions;
					lv_asklist.setAdapter(askDetailsAdapter);



				} catch (JSONException e) {
					// Only JSONException is caught; when it occurs the previously shown list stays
					// as it was.
					e.printStackTrace();
				}
			}
		}
	}
}
