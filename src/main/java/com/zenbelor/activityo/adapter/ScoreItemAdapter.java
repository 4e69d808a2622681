/*
 * Feeds a ListView from a JSON array of score records, one row per element, showing the course
 * name from "kcm" and the grade from "cj" with fixed Chinese labels and a 分 suffix. The Activity
 * passed to the constructor only supplies the layout inflater. getCount follows the array's
 * length, and getView inflates score_item only when the list passes no recycled row.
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

public class ScoreItemAdapter extends BaseAdapter{
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;

	public ScoreItemAdapter(Activity a,JSONArray array) {
		activity = a;
		this.array = array;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return array.length();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.score_item, null);
		// A missing key is only logged, and the row is still returned with whatever text a
		// recycled view already showed.
		try{
			JSONObject obj = array.getJSONObject(position);
    		  String kcm = obj.getString("kcm");
    		  String cj = obj.getString("cj");
    		  TextView  score_kcm_text = (TextView) vi.findViewById(R.id.score_kcm_text);
    		  TextView  score_cj_text = (TextView) vi.findViewById(R.id.score_cj_text);
	         	  score_kcm_text.setText("课程："+kcm);
	         	 score_cj_text.setText("成绩："+cj+"分");
		 }catch (Exception e) {
			e.printStackTrace();
			}	
			 return vi;
		}
}
