/*
 * Binds each JSON object of a review list to a row inflated from R.layout.aduit_item. It fills six
 * text fields from string keys and wires two click targets that open forms by code through
 * ApplyFormIdClickListener, using the row's id. getCount reads the array length, while getItem and
 * getItemId both return the position. A commit button is shown only when "shzt" equals "2". If
 * reading the JSON fails, the error is printed and the view is returned as far as it was filled.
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
import com.zenbelor.businessutil.DictUtil;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 审核Item
 */
public class AduitItemAdapter extends BaseAdapter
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
	/**
	 * 构造函数
	 * @param activity
	 * @param array
	 */
	public AduitItemAdapter(Activity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
		// The inflater field is static, so all instances share it and each constructor call
		// replaces it with one from the newest activity.
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Only a fresh row is inflated; a recycled convertView is reused, and the steps below
		// rewrite each field so the earlier row's values do not remain.
		if(convertView == null)
		{
			vi = inflater.inflate(R.layout.aduit_item, null);
		}			
		try 
		{
			JSONObject obj = array.getJSONObject(position);
			// getString throws JSONException when a key is absent, which jumps to the catch and
			// leaves the rest of the row unset.
			String sqzt = obj.getString("sqzt");
			String zt = obj.getString("zt");
			String sqry = obj.getString("sqry");
			String sqsj = obj.getString("sqsj");
			String shzt = obj.getString("shzt");
			String shrymc = obj.getString("shrymc");
			String id = obj.getString("id");
			
			TextView yewu_text = (TextView) vi.findViewById(R.id.yewu_text);
			TextView zt_text = (TextView) vi.findViewById(R.id.biaoti_text);
			TextView sqry_text = (TextView) vi.findViewById(R.id.sqry_text);
			TextView sqsj_text = (TextView) vi.findViewById(R.id.sqsj_text);
			TextView shzt_text = (TextView) vi.findViewById(R.id.shzt_text);
			TextView shry_text = (TextView) vi.findViewById(R.id.shry_text);
			ImageView commit_button = (ImageView)vi.findViewById(R.id.commit_button);
			// A new listener is attached on every bind, replacing the one left by a recycled row
			// so the button acts on this row's id.
			commit_button.setOnClickListener(new ApplyFormIdClickListener("oa00701","事物审批",activity,id));
			if("2".equals(shzt)) {
				commit_button.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space, so rows line up whether or
				// not it shows.
				commit_button.setVisibility(View.INVISIBLE);
			}
			
			yewu_text.setText(sqzt);
			zt_text.setText(zt);
			sqry_text.setText(sqry);
			sqsj_text.setText(sqsj);
			shzt_text.setText(DictUtil.getShztText(shzt));
			// The explicit clear matters with recycled views: without the else branch an empty
			// name would leave the previous row's reviewer on screen.
			if(StringUtil.isNotEmpty(shrymc))
			{
				shry_text.setText(shrymc);
			}
			else
			{
				shry_text.setText("");
			}
			
			// Tapping anywhere else on the row opens form code "oa07109", titled with the log
			// label string, for the same id.
			vi.setOnClickListener(new ApplyFormIdClickListener("oa07109", activity.getString(R.string.log_label), activity, id));
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		return vi;	
	}

}
