/*
 * Lists courses in R.layout.item_curriculum rows and opens AskDetails for a tapped course, passing
 * its ID as the "kcid" extra. The array field is assigned by the caller after construction and
 * must be set before getCount runs. Each bind overwrites the instance fields id and name and the
 * static SessionApp.classId, so these hold values from the last row bound.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.AskDetails;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.XBitmapHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程列表Item，点击进入课程问题
 */
public class Classroom extends BaseAdapter
{
	public JSONArray array;
	/**
	 * Static, so all instances share one inflater and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * Not used by getView; pictures go through bitmapUtils.
	 */
	public DowdloadImage imageLoader;
	private BitmapUtils bitmapUtils;
	private String id;
	private String name;
	
	public Classroom(Activity activity)
	{
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new DowdloadImage(activity.getApplicationContext());
        bitmapUtils = XBitmapHelper.getBitmapUtil(activity);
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
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		if(convertView == null)
		{
			vi = inflater.inflate(R.layout.item_curriculum, null);
		}			
		try 
		{
			JSONObject obj = array.getJSONObject(position);
			String iurl = obj.getString("PICPATH");
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.lesson_image);
			bitmapUtils.display(thumb_image, CommunicationUtil.SUFFIX_URL+iurl);

			final TextView ln = (TextView) vi.findViewById(R.id.lesson_name_text);
			TextView lv = (TextView) vi.findViewById(R.id.tv_time);
			TextView textView = (TextView) vi.findViewById(R.id.tv_goxuexi);
			// The credit slot of the shared layout is always blanked here.
			textView.setText("");
			name = obj.getString("NAME");
			ln.setText(name);
			
			/* 设置课时*/
			if(obj.get("TOTALHOUR") != null && !"null".equalsIgnoreCase(obj.getString("TOTALHOUR"))){
				// The hours value is shown with the 小时 suffix, e.g. 40 becomes "40小时", when
				// present and not the text "null".
				lv.setText(obj.getString("TOTALHOUR")+"小时");
			}
			// 获取主键ID
			id = obj.getString("ID");
			LogUtils.i("======解析的课程ID"+id);
			// Overwritten on each bind, so SessionApp.classId holds the ID of the last row bound.
			SessionApp.classId = id;
			// 本行的课程ID，点击时不受其他行刷新影响
			final String kcid = id;
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An explicit intent to AskDetails carrying only the course ID.
					Intent intent =new Intent();
					intent.putExtra("kcid", kcid);
					intent.setClass(activity,AskDetails.class);
					activity.startActivity(intent);
				}
			});
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 

		return vi;
	}

}
