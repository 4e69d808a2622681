/*
 * Fills bbs_reply_item rows from a JSONArray of replies with the "nr" text, a line holding "cjry"
 * and "cjsj" after fixed labels, and a numbered badge. No click listener is set; the constructor
 * builds a DowdloadImage from the application context.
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

public class ReplyItemAdapter extends BaseAdapter
{
	public JSONArray array;
	/**
	 * Static, so every instance shares one inflater; each constructor replaces it with one taken
	 * from its own activity.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;
	public DowdloadImage imageLoader;

	public ReplyItemAdapter(Activity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(activity.getApplicationContext());
	}

	@Override
	public int getCount()
	{
		return this.array.length();
	}

	@Override
	public Object getItem(int position)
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
		if (convertView == null)
			vi = inflater.inflate(R.layout.bbs_reply_item, null);
		try
		{
			// All three keys are read before any text is set, so a missing one leaves the row with
			// whatever content it already had.
			JSONObject obj = array.getJSONObject(position);
			String nr = obj.getString("nr");
			String cjry = obj.getString("cjry");
			String cjsj = obj.getString("cjsj");
			TextView reply_nr_text = (TextView)vi.findViewById(R.id.reply_nr_text);
			reply_nr_text.setText(nr);
			
			TextView reply_other_text = (TextView)vi.findViewById(R.id.reply_other_text);
			reply_other_text.setText("回帖人:" + cjry + "    回帖时间：" + cjsj);
			
			TextView reply_number_pic = (TextView)vi.findViewById(R.id.reply_number_pic);
			reply_number_pic.setText(String.valueOf(position + 1));//设置数字,position从0开始
			// Example: position 2 shows "3" on bbs_top_n in white, and position 3 shows "4" on
			// bbs_bottom_n in 0xff000080. Both style calls run in each branch because rows are
			// reused.
			if(position > 2)
			{
				reply_number_pic.setBackgroundResource(R.drawable.bbs_bottom_n);//设置背景图（前三名前后赋不同的背景图）
				reply_number_pic.setTextColor(0xff000080);
			}
			else
			{
				reply_number_pic.setBackgroundResource(R.drawable.bbs_top_n);//设置背景图（前三名前后赋不同的背景图）
				reply_number_pic.setTextColor(0xffffffff);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vi;
	}
}
