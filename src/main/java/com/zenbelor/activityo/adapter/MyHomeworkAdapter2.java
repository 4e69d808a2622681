/*
 * Fills item_myhomework rows from a JSONArray of homework results with a title, a subject and a
 * scoring status. A row opens anything only once it is scored ("SCORELEVEL" "1" or "2"); it then
 * opens HomeworkDetailsTwo with its "PAPER_ID" as the "zuoyeid" extra, and any other row shows a
 * toast instead. The zuoye and ispinfenOk fields change on every bind, so each listener captures
 * final copies of them.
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

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.HomeworkDetailsTwo;
import com.zenbelor.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeworkAdapter2 extends BaseAdapter {
	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	private Boolean ispinfenOk=false;
	private String zuoye;

	public MyHomeworkAdapter2(Activity activity, JSONArray array) {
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
			vi = inflater.inflate(R.layout.item_myhomework, null);
		}
			try {
				JSONObject obj = array.getJSONObject(position);
				// These four keys use optString, so a missing key becomes an empty string instead
				// of throwing; e.g. no "SCORELEVEL" gives "", which falls through to "正在评分..." and
				// a row that only shows a toast.
				String title = obj.optString("PAPER_NAME");

				String typecontent = obj.optString("SUBJECT_NAME");

				String pinfen= obj.optString("SCORELEVEL");

				String SCORE= obj.optString("SCORE");
				

				
				/**
				 * 标题
				 */
				TextView homeworl_title_text = (TextView) vi
						.findViewById(R.id.tv_homework);
				

				/**
				 * 类型
				 */
				TextView homeworl_type_text = (TextView) vi
						.findViewById(R.id.tv_homeworktype);
				
				TextView homeworl_pingfen_text = (TextView) vi.findViewById(R.id.tv_pingfen);
				
				homeworl_title_text.setText(title);
				homeworl_type_text.setText(typecontent);
				if ("2".equals(pinfen)) {
					homeworl_pingfen_text.setText("未通过，分数：\t"+SCORE);
					ispinfenOk =true;
					
				} else if ("1".equals(pinfen)) {
					homeworl_pingfen_text.setText("已通过，分数：\t"+SCORE);
					ispinfenOk =true;
				}else{
					homeworl_pingfen_text.setText("正在评分...");
					ispinfenOk =false;
				}
				// "PAPER_ID" is the only key read with getString; when it is absent, the exception
				// skips the listener after the texts have already been set.
				zuoye = obj.getString("PAPER_ID");

				// each row keeps its own homework id and scoring state
				final String homeworkId = zuoye;
				final boolean scored = ispinfenOk;
				vi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(scored){
							Intent intent = new Intent();
							intent.putExtra("zuoyeid", homeworkId);
							// Unlike MyHomeworkAdapter, no session field is set here; the id
							// travels only in the intent extra.
							intent.setClass(activity, HomeworkDetailsTwo.class);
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
