/*
 * Fills bbs_post_item rows from a JSONArray of posts with a title, a poster and reply-count line
 * and a rank badge numbered from 1, whose look differs for the first three rows. Tapping a row
 * hands the post's "id" and its "bt" text to a DetailFormIdClickListener keyed "post_form_reply".
 * The constructor also builds a DowdloadImage from the application context.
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
import com.zenbelor.activityo.listener.DetailFormIdClickListener;
import com.zenbelor.util.DowdloadImage;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostItemAdapter extends BaseAdapter
{
	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	public DowdloadImage imageLoader;

	public PostItemAdapter(Activity activity, JSONArray array)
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
			vi = inflater.inflate(R.layout.bbs_post_item, null);
		try
		{
			JSONObject obj = array.getJSONObject(position);
			String id = obj.getString("id");
			String bt = obj.getString("bt");
			String hts = obj.getString("hts");
			String cjry = obj.getString("cjry");
			// "cjsj" is never displayed, but getString still throws when it is absent, which skips
			// the whole row.
			String cjsj = obj.getString("cjsj");
			TextView post_title_text = (TextView)vi.findViewById(R.id.post_title_text);
			post_title_text.setText(bt);
			
			TextView post_number_text = (TextView)vi.findViewById(R.id.post_number_text);
			post_number_text.setText("发帖人:" + cjry + "    回帖数：" + hts);
			
			TextView post_number_pic = (TextView)vi.findViewById(R.id.post_number_pic);
			post_number_pic.setText(String.valueOf(position + 1));//设置数字,position从0开始
			// Positions 0 to 2 (badges 1 to 3) get bbs_top_n with white text, and position 3
			// onward gets bbs_bottom_n with 0xff000080 text. Both branches set both values, so a
			// reused row never keeps the other style.
			if(position > 2)
			{
				post_number_pic.setBackgroundResource(R.drawable.bbs_bottom_n);//设置背景图（前三名前后赋不同的背景图）
				post_number_pic.setTextColor(0xff000080);
			}
			else
			{
				post_number_pic.setBackgroundResource(R.drawable.bbs_top_n);//设置背景图（前三名前后赋不同的背景图）
				post_number_pic.setTextColor(0xffffffff);
			}
			vi.setOnClickListener(new DetailFormIdClickListener("post_form_reply", bt, activity, id));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vi;
	}
}
