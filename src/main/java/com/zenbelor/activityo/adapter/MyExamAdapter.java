/*
 * Fills item_myexam rows from a JSONArray of exam records with the "NAME" value, the session-wide
 * SessionApp.subjectname and a pass, fail or pending status with the score. Tapping a row stores
 * its "ID" in SessionApp.shijuanid and opens MyExaminationSelectActivity2 with that id as the
 * "kaoshiidid" extra. The SCORELEVEL and kaoshiid fields are overwritten on every getView call, so
 * they hold the values of the last bound row; that is why the listener uses a per-row local copy.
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
import com.zenbelor.activityo.MyExaminationSelectActivity2;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExamAdapter extends BaseAdapter {
	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	private String kaoshiid;
	 private String SCORELEVEL;

	public MyExamAdapter(Activity activity, JSONArray array) {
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
				// getString throws JSONException for a missing "NAME", "scoreid", "myscorelevel"
				// or "ID", and the catch then skips every later step, so a reused row keeps its
				// earlier texts or listener from that point on; "myscore" uses optString and
				// becomes an empty string when absent.
				JSONObject obj = array.getJSONObject(position);
				String PAPER_NAME = obj.getString("NAME");
				String scoreId= obj.getString("scoreid");
				
				/**
				 *试卷名称
				 */
				 TextView tv_mxam_name = (TextView) vi
				 .findViewById(R.id.tv_mxam_name);
				tv_mxam_name.setText(PAPER_NAME);
				
				TextView tv_mxam_type= (TextView) vi
				.findViewById(R.id.tv_mxam_type);
				  
				// Every row shows the same subject text, taken from the session at bind time.
				tv_mxam_type.setText(SessionApp.subjectname);
				
				  SCORELEVEL= obj.getString("myscorelevel");
				  String SCORE=obj.optString("myscore");
				 TextView tv_isadopt = (TextView) vi.findViewById(R.id.tv_isadopt);
				 // The pass state is written only when "scoreid" is non-empty; otherwise the
				 // status text is left empty.
				 if(StringUtil.isNotEmpty(scoreId)){
					 LogUtils.i("______________________"+scoreId);
				 
				/**
				 * 1：通过，
				 * 2：不通过，
				 * 其余：评分中
				 */
				if ("1".equals(SCORELEVEL)) {
					// Example: myscorelevel "1" with myscore "90" shows "已通过，分数：\t90".
					tv_isadopt.setText("已通过，分数：\t"+SCORE);
				} else if ("2".equals(SCORELEVEL)) {
					tv_isadopt.setText("未通过，分数：\t"+SCORE);
				} else {
					tv_isadopt.setText("评分中...");
				}
				 } else {
					 tv_isadopt.setText("");
				 }
				kaoshiid= obj.getString("ID");
				// each row keeps the id of its own exam
				final String examId = kaoshiid;
				vi.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("kaoshiidid", examId);
						SessionApp.shijuanid=examId;
						LogUtils.i("-----kaoshiid"+ SessionApp.kaoshitime);
						intent.setClass(activity,
								MyExaminationSelectActivity2.class);
						activity.startActivity(intent);
					}
					
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		return vi;
	}
}
