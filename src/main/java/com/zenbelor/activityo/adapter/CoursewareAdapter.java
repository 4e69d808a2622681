/*
 * Lists courseware items from a JSON array, inflating a new R.layout.courseware_item for every
 * position rather than reusing convertView. Each row shows the "NAME" and "ZJ" values and picks
 * one of two pictures from "RESTYPE". Each bind also writes the item's ID and SUBJECTID into
 * static SessionApp fields, which therefore hold the last item drawn.
 */
package com.zenbelor.activityo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.json.JSONException;

public class CoursewareAdapter extends BaseAdapter {

	private static LayoutInflater inflater = null;
	Activity activity;
	JSONArray array;

	public CoursewareAdapter(Activity activity , JSONArray array) {

		this.activity = activity;
		this.array = array;
	}

	@Override
	public int getCount()
	{
		return array.length();
	}

	@Override
	public Object getItem (int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// Because convertView is ignored, every call inflates anew; the lint warning about this is
		// suppressed on the method.
		View view = LayoutInflater.from(activity).inflate(R.layout.courseware_item, null);

		TextView nametext = (TextView) view.findViewById(R.id.courseware_name);
		ImageView iv = (ImageView) view.findViewById(R.id.courseware_pic);
		TextView ZJtext = (TextView) view.findViewById(R.id.courseware_ZJ);

		try {
			// Each getJSONObject(position) call reads the same object again; a missing key throws
			// JSONException, caught below, leaving later fields at their layout defaults.
			String name = array.getJSONObject(position).getString("NAME");
			String ZJcontent = array.getJSONObject(position).getString("ZJ");
			String restype = array.getJSONObject(position).getString("RESTYPE"); //2为移动课件

			nametext.setText(name);
			ZJtext.setText(ZJcontent);
			// 获取课件id
			String kjid = array.getJSONObject(position).getString("ID");
			String kcid = array.getJSONObject(position).getString("SUBJECTID");
			// Overwritten on each bind, so SessionApp.sckcid and kjid reflect the last row drawn
			// rather than a tapped one.
			SessionApp.sckcid = kcid;
			LogUtils.e("=====上传课程id"+kcid);
			SessionApp.kjid = kjid;

			// Any RESTYPE other than "2" gets book_pic.
			if("2".equals(restype)){ 
				iv.setImageResource(R.drawable.mobile_pic);
			} else {
				iv.setImageResource(R.drawable.book_pic);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return view;

	}

}
