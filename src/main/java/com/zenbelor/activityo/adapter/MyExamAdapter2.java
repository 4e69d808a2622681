/*
 * Fills item_myexam rows from a JSONArray of paper results with the paper name, the subject name
 * and a status built from "SCORELEVEL". Only rows whose level is "1" or "2" count as scored.
 * Tapping a scored row records its "PAPER_ID" in SessionApp.shijuanid and opens
 * MyExaminationSelectActivity with that id as the "kaoshiidid" extra, while tapping any other row
 * only shows a toast. The kaoshiid, SCORELEVEL and ispinfenOk fields are reused by every getView
 * call, so each listener captures final local copies instead.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.MyExaminationSelectActivity;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExamAdapter2 extends BaseAdapter {
	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	private String kaoshiid;
	 private String TYPE;
	 private String SCORELEVEL;
	 private Boolean ispinfenOk=false;

	public MyExamAdapter2(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.array.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the JSON object; row data is read from array at that
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// 复用的行也按本行数据重新填写
		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_myexam, null);
		}

			try {
				JSONObject obj = array.getJSONObject(position);
				String PAPER_NAME = obj.getString("PAPER_NAME");
				
				/**
				 *试卷名称
				 */
				 TextView tv_mxam_name = (TextView) vi
				 .findViewById(R.id.tv_mxam_name);
				tv_mxam_name.setText(PAPER_NAME);
				
				String SUBJECT_NAME= obj.getString("SUBJECT_NAME");
				
				 TextView tv_mxam_type = (TextView) vi
				 .findViewById(R.id.tv_mxam_type);
				tv_mxam_type.setText(SUBJECT_NAME);
				
				 SCORELEVEL= obj.getString("SCORELEVEL");
				    TextView tv_isadopt = (TextView) vi
					.findViewById(R.id.tv_isadopt);
				    /**
					 * 1：通过，
					 * 2：不通过，
					 * 其余：正在评分
					 */
				if ("2".equals(SCORELEVEL)) {
					 // "SCORE" is read only for levels "2" and "1", so a pending row may omit it
					 // without failing; e.g. level "2" with score "40" shows "未通过，分数：\t40".
					 String SCORE= obj.getString("SCORE");
					tv_isadopt.setText("未通过，分数：\t"+SCORE);
					ispinfenOk=true;
				} else if ("1".equals(SCORELEVEL)) {
					 String SCORE= obj.getString("SCORE");
					tv_isadopt.setText("已通过，分数：\t"+SCORE);
					ispinfenOk=true;
				} else{
					tv_isadopt.setText("正在评分");
					ispinfenOk=false;
				}
				
				// "PAPER_ID" is read after the texts are set; if it is missing, the exception
				// skips the listener, and a reused row keeps the listener from its earlier
				// binding.
				kaoshiid= obj.getString("PAPER_ID");
				// each row keeps its own exam id and scoring state
				final String examId = kaoshiid;
				final boolean scored = ispinfenOk;
				vi.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						if(scored){
							Intent intent = new Intent();
							intent.putExtra("kaoshiidid", examId);
							 SessionApp.shijuanid=examId;
							 LogUtils.i("-----kaoshiid"+SessionApp.shijuanid);
							intent.setClass(activity,
									MyExaminationSelectActivity.class);
							activity.startActivity(intent);
						}else{
							ToastUtils.show("正在评分中......");
						}
						
					}
					
				});
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		return vi;
	}
}
