/*
 * Shows each JSON object of a JSONArray as a place_item row of five labeled lines, with no click
 * handling. All five values are read before any text is set.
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
import org.json.JSONObject;

public class PlaceItemAdapter extends BaseAdapter {
	public JSONArray array;
	/**
	 * Static, so every instance shares one inflater; each constructor replaces it with one taken
	 * from its own activity.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;
	public DowdloadImage imageLoader;

	public PlaceItemAdapter(Activity activity, JSONArray array) {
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
		if (convertView == null)
			vi = inflater.inflate(R.layout.place_item, null);
		try {
			// A missing key makes getString throw before any setText, so the row comes back as
			// inflated or, if reused, with its previous texts.
			JSONObject obj = array.getJSONObject(position);
			String kskm = obj.getString("kskm");
			String ri = obj.getString("ri");
			String kssj = obj.getString("kssj");
			String ksjs = obj.getString("ksjs");
			String khfs = obj.getString("khfs");
			
			TextView place_kc_text = (TextView)vi.findViewById(R.id.place_kc_text);
			TextView place_rq_text = (TextView)vi.findViewById(R.id.place_rq_text);
			TextView place_sj_text = (TextView)vi.findViewById(R.id.place_sj_text);
			TextView place_js_text = (TextView)vi.findViewById(R.id.place_js_text);
			TextView place_fs_text = (TextView)vi.findViewById(R.id.place_fs_text);
			// Each line is a fixed label followed by the raw value, e.g. a "kskm" of "A" gives
			// "课程：A".
			place_kc_text.setText("课程：" + kskm);
			place_rq_text.setText("考试日期：" + ri);
			place_sj_text.setText("考试时间：" + kssj);
			place_js_text.setText("教室：" + ksjs);
			place_fs_text.setText("考试方式：" + khfs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}
}
