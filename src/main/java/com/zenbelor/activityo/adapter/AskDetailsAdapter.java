/*
 * Shows a course's questions, one R.layout.item_askdetails row per JSON object, with the asker's
 * name from "XSXM" and the question from "WT". The array field starts unset and getCount reads it,
 * so callers assign it before the list first draws. The imageLoader is created but getView does
 * not use it.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.util.DowdloadImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程问题列表
 */
public class AskDetailsAdapter extends BaseAdapter {

	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	public DowdloadImage imageLoader;

	public AskDetailsAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public Object getItem (int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(convertView == null) {
			vi = inflater.inflate(R.layout.item_askdetails, null);
		}

		// Views are looked up on every bind with no holder; a missing key throws JSONException,
		// printed here, leaving a recycled row's older text in place.
		try {
			JSONObject obj = array.getJSONObject(position);
			TextView tv_username = (TextView) vi.findViewById(R.id.tv_username);
			TextView tv_problem = (TextView) vi.findViewById(R.id.tv_problem);
			
			String name = obj.getString("XSXM");
			String wenti = obj.getString("WT");

			tv_username.setText(name);
			tv_problem.setText(wenti);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vi;
	}
}
