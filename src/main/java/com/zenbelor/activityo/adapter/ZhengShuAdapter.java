/*
 * Shows certificates from a JSON array. Each row loads the picture at CommunicationUtil.SUFFIX_URL
 * plus the relative "ZSTP" through xUtils BitmapUtils, then shows the certificate type "ZS" and
 * the first ten characters of its creation time "CJSJ". The inflater and bitmap helper come from
 * the Activity passed to the constructor.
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

public class ZhengShuAdapter extends BaseAdapter{
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;
	private BitmapUtils bitmapUtils;

	public ZhengShuAdapter(Activity a,JSONArray array) {
		activity = a;
		this.array = array;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		bitmapUtils =  XBitmapHelper.getBitmapUtil(a);
		
	}

	public int getCount() {
		return array.length();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.item_zhengshu, null);
		try{
			JSONObject obj = array.getJSONObject(position);
    	  String iurl = obj.getString("ZSTP");
    	  ImageView zhengshu_image = (ImageView) vi.findViewById(R.id.lesson_image); 		
		  // The image request is made before the texts are read, so a row whose later keys are
		  // missing still gets its picture.
		  bitmapUtils.display(zhengshu_image, CommunicationUtil.SUFFIX_URL+iurl);
		  String ZS= obj.getString("ZS");
		  TextView tv_zhengshu_type=(TextView)vi.findViewById(R.id.tv_zhengshu_type);
		  tv_zhengshu_type.setText(ZS);
		  // CJSJ must be at least 10 characters long; a shorter value throws
		  // StringIndexOutOfBoundsException, which the JSONException handler below does not catch.
		  String newtime=obj.getString("CJSJ").substring(0,10);
		  TextView tv_time=(TextView)vi.findViewById(R.id.tv_time);
		  tv_time.setText(newtime);
		 }catch (JSONException e) {
			 e.printStackTrace();
			}	
			 return vi;
		}
}
