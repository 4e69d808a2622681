/*
 * Binds each JSON object in a JSONArray to a message_item row, showing three of its string fields
 * with the "nr" value shortened, and hands a tap on the row to an ApplyFormIdClickListener built
 * from that object's "id". The row count equals the array length, and rows are reused through
 * convertView.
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
import com.zenbelor.activityo.listener.ApplyFormIdClickListener;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageItemAdapter extends BaseAdapter
{
	public JSONArray array;
	/**
	 * Static, so every instance of the class shares one inflater; each constructor replaces it
	 * with one taken from its own activity.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;

	public MessageItemAdapter(Activity activity, JSONArray array)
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
		// Returns the position itself, not the JSON object; a caller that needs a row's data reads
		// array at that index.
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
			vi = inflater.inflate(R.layout.message_item, null);
		try
		{
			JSONObject obj = array.getJSONObject(position);
			String id = obj.getString("id");
			String nr = obj.getString("nr");
			String fsr = obj.getString("fsr");
			String fssj = obj.getString("fssj");
			String zt = obj.getString("zt");
			TextView nr_text = (TextView)vi.findViewById(R.id.message_nr_text);
			TextView fsr_text = (TextView)vi.findViewById(R.id.message_fsr_text);
			TextView fssj_text = (TextView)vi.findViewById(R.id.message_fssj_text);
			// A value of 10 or more characters becomes its first ten plus "...", e.g. 12
			// characters give 10 + "..."; exactly 10 also gains "...", while 9 stay as they are.
			if(nr.length() >= 10)
				nr = nr.substring(0, 10) + "...";
			nr_text.setText(nr);
			fsr_text.setText(fsr);
			fssj_text.setText(fssj);
			// SessionApp.menuname is read when the row is bound, not when it is tapped.
			vi.setOnClickListener(new ApplyFormIdClickListener("cmstype002005001", SessionApp.menuname, activity, id));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vi;
	}
}
