/*
 * Shows each JSON object of a JSONArray as a salary_item row, with the "yf" value after "月份：" and
 * the "gz" value between "工资：" and "元"; rows have no click handling.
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

public class SalaryItemAdapter extends BaseAdapter
{
	public JSONArray array;
	private static LayoutInflater inflater = null;
	private Activity activity;
	public DowdloadImage imageLoader;

	public SalaryItemAdapter(Activity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return this.array.length();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the JSON object; row data is read from array at that
		// index.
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
			vi = inflater.inflate(R.layout.salary_item, null);
		try
		{
			JSONObject obj = array.getJSONObject(position);
			// Both keys are read before any text is set; e.g. a "gz" of "3000" and a "yf" of "5"
			// yield "工资：3000元" and "月份：5", and a missing key leaves the row as it was.
			String gz = obj.getString("gz");
			String yf = obj.getString("yf");
			TextView salary_gz_text = (TextView)vi.findViewById(R.id.salary_gz_text);
			TextView salary_yf_text = (TextView)vi.findViewById(R.id.salary_yf_text);
			salary_yf_text.setText("月份：" + yf);
			salary_gz_text.setText("工资：" + gz + "元");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vi;
	}
}
