/*
 * Lists forum topics from a JSON array in R.layout.bbs_topic_item rows: the title from "ztmc", the
 * post count from "tzsl", and an optional picture from "ztjt" fetched through DowdloadImage with
 * the server prefix. Tapping a row opens the "bbs_post_list" form via ApplyFormIdClickListener,
 * titled with the topic name and keyed by the topic id. A JSON failure is printed and the row is
 * returned as far as it was filled.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ApplyFormIdClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  论坛列表Item
 */
public class BbsItemAdapter extends BaseAdapter
{
	/**
	 * json数组
	 */
	public JSONArray array;
	/**
	 * 加载布局
	 */
	private static LayoutInflater inflater = null;
	/**
	 * 活动
	 */
	private Activity activity;
	public DowdloadImage imageLoader ;
	/**
	 * 构造函数
	 * @param activity
	 * @param array
	 */
	public BbsItemAdapter(Activity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new DowdloadImage(activity.getApplicationContext());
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
			vi = inflater.inflate(R.layout.bbs_topic_item, null);
		}			
		try 
		{
			JSONObject obj = array.getJSONObject(position);			
			final String id = obj.getString("id");
			String ztmc = obj.getString("ztmc");
			String ztjt = obj.getString("ztjt");
			String tzsl = obj.getString("tzsl");
			
			TextView topic_title_text = (TextView) vi.findViewById(R.id.topic_title_text);
			topic_title_text.setText(ztmc);
			
			TextView topic_number_text = (TextView) vi.findViewById(R.id.topic_number_text);
			// The count is shown as given after the label, e.g. "12" becomes "帖子总数：12".
			topic_number_text.setText("帖子总数："+tzsl);
			// With an empty ztjt the image view is not touched, so a recycled row keeps the
			// previous topic's picture.
			if(StringUtil.isNotEmpty(ztjt))
			{	
				ImageView thumb_image = (ImageView) vi.findViewById(R.id.topic_pic);
				String iurl = CommunicationUtil.SUFFIX_URL + ztjt;
				// The loader receives the full URL and the target view and performs the fetch
				// itself.
				imageLoader.DisplayImage(iurl, thumb_image);//远程加载网络图片地址
			}
			vi.setOnClickListener(new ApplyFormIdClickListener("bbs_post_list", ztmc, activity, id));
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		return vi;	
	}

}
