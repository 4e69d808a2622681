/*
 * Binds a JSONArray of course records to list rows. Each row shows a picture and the record's
 * NAME; the picture is loaded by xUtils BitmapUtils from the server base URL joined to the
 * record's PICPATH. The constructor does not set the array, so the caller assigns it before the
 * list asks for a count.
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

import com.lidroid.xutils.BitmapUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.XBitmapHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成绩
 * 
 */
public class CreditAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Assigned by the caller after construction; getCount returns its length, so an empty array
	 * shows no rows.
	 */
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;
	private BitmapUtils bitmapUtils;
	public CreditAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(activity.getApplicationContext());
		bitmapUtils = XBitmapHelper.getBitmapUtil(activity);
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the JSON object; callers read the array directly by
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as it is, and the picture and name below overwrite its old
		// values.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_mycredit, null);
		}
		try {
			JSONObject obj = array.getJSONObject(position);
			String iurl =obj.getString("PICPATH");
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.lesson_image);
			bitmapUtils.display(thumb_image,CommunicationUtil.SUFFIX_URL + iurl);
			TextView ln = (TextView) vi.findViewById(R.id.tv_major);
			ln.setText(obj.getString("NAME"));	
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return vi;
	}

	
}
