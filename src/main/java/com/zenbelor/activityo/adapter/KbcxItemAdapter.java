/*
 * Shows class timetable rows from a JSONArray, three lines of text per row. The first holds
 * course, teaching form and time, the second the teacher with phone and QQ, and the third the head
 * teacher with phone and QQ. Rows have no click handling.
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

/**
 * 课表查询
 * 
 */
public class KbcxItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;

	/**
	 * 构造方法
	 * @param activity
	 * @param array
	 */
	public KbcxItemAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public Object getItem(int position) {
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
			vi = inflater.inflate(R.layout.kbcx_item, null);
		}
		// If any of the nine keys is missing, getString throws before the texts are set, and all
		// three lines keep the previous row's text on a reused view.
		try {
			JSONObject obj = array.getJSONObject(position);
			String kc = obj.getString("kc");//课程
			String skxs = obj.getString("skxs");//授课形式
			String sksj = obj.getString("sksj");//上课时间
			String bzr = obj.getString("bzr");//班主任
			String bzrsj = obj.getString("bzrsj");//班主任手机
			String bzrqq = obj.getString("bzrqq");//班主任QQ
			String rkjs = obj.getString("rkjs");//任课教师
			String lxfs = obj.getString("lxfs");//教师手机
			String rkqq = obj.getString("rkqq");//教师QQ

			TextView kc_text = (TextView) vi
					.findViewById(R.id.kc_text);
			TextView rkjs_text = (TextView) vi
					.findViewById(R.id.rkjs_text);
			TextView bzr_text = (TextView) vi
					.findViewById(R.id.bzr_text);
			// Each label and value pair is joined to the next by four spaces, so course A, form F
			// and time T give "课程：A    方式：F    时间：T".
			kc_text.setText("课程："+kc+"    方式："+skxs+"    时间："+sksj);
			rkjs_text.setText("任课："+rkjs+"    手机："+lxfs+"    QQ："+rkqq);
			bzr_text.setText("班主任："+bzr+"    手机："+bzrsj+"    QQ："+bzrqq);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}
}
