/*
 * Fills item_myhomework_courseware rows with the "NAME" of each homework record in a JSONArray.
 * Binding a row also copies its "TEACHER" value into SessionApp.subjectteacher. Tapping a row puts
 * its "ID" into SessionApp.ZuoYeId and into the "zuoyeid" extra, then opens HomeworkDetails.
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
import com.zenbelor.activityo.HomeworkDetails;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeworkAdapter extends BaseAdapter {
	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	private String zuoye;

	public MyHomeworkAdapter(Activity activity, JSONArray array) {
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
			vi = inflater.inflate(R.layout.item_myhomework_courseware, null);
		}
			try {
				JSONObject obj = array.getJSONObject(position);
				String type_pic_text = obj.optString("TYPE", "null");

				// With this default, a missing "TEACHER" is stored as the literal text "null", not
				// as a Java null.
				String teacher = obj.optString("TEACHER", "null");
				String title = obj.getString("NAME");
				/**
				 * 标题
				 */
				TextView homeworl_title_text = (TextView) vi
						.findViewById(R.id.tv_homework_courseware);
				homeworl_title_text.setText(title);
				// "ID" is read after the title is set, so a record without it shows its title but
				// keeps whatever click listener the reused row already had.
				zuoye = obj.getString("ID");

				// The teacher field ends up holding the value of whichever row was built last.
				SessionApp.subjectteacher = teacher;

				// each row keeps the id of its own homework
				final String homeworkId = zuoye;
				vi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						SessionApp.ZuoYeId = homeworkId;
						Intent intent = new Intent();
						intent.putExtra("zuoyeid", homeworkId);
						intent.setClass(activity, HomeworkDetails.class);
						activity.startActivity(intent);
					}

				});

			} catch (JSONException e) {
				e.printStackTrace();
			}

		return vi;
	}
}
