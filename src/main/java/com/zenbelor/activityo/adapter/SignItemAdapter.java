/*
 * Lists sign-in records from a JSONArray, one row per element, with each row showing the element's
 * qdsj value.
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

import org.json.JSONArray;

/**
 * 签到记录
 */
public class SignItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	/**
	 * The inflater is static and replaced by each constructor, so all instances share the one
	 * obtained from the latest activity.
	 */
	private static LayoutInflater inflater = null;

	public SignItemAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// array must be non-null. Because the field is public, a caller that swaps it must also
		// call notifyDataSetChanged to refresh the count.
		return array.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the JSON element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.sign_item, null);
		}
		TextView title_text = (TextView) vi.findViewById(R.id.sign_title_text);
		// Each element must be a JSON object; a missing qdsj key shows an empty string.
		title_text.setText(array.optJSONObject(position).optString("qdsj"));
		return vi;
	}
}
