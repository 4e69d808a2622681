/*
 * Shows credit-exchange entries from a JSON array. Each row has a thumbnail that xUtils
 * BitmapUtils loads from CommunicationUtil.SUFFIX_URL plus the relative "PICPATH", the course
 * "KC", its credits "XF", the exchange course "DHKC" and the exchangeable credits "DHXF". The
 * constructor takes no array, so a caller must assign the public array field before the list first
 * calls getCount.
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

public class XueFenDuiHuanAdapter extends BaseAdapter{
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;
	private BitmapUtils bitmapUtils;

	public XueFenDuiHuanAdapter(Activity a) {
		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(
				activity.getApplicationContext());
		bitmapUtils =  XBitmapHelper.getBitmapUtil(a);
		
	}

	public int getCount() {
		// Needs array to be set; while it is still null, this call throws NullPointerException.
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
			vi = inflater.inflate(R.layout.activity_xuefendianhuan, null);
		try{
			JSONObject obj = array.getJSONObject(position);
    	    String iurl = obj.getString("PICPATH");
    	    ImageView thumb_image = (ImageView) vi.findViewById(R.id.lesson_image); 		      
    		String KC= obj.getString("KC");
    		TextView zhuanye=(TextView)vi.findViewById(R.id.zhuanye);
    		zhuanye.setText(KC);  		  
    		String Xf=obj.getString("XF"); 	
    		TextView tv_fenshu=(TextView)vi.findViewById(R.id.tv_fenshu);
    		tv_fenshu.setText("学分：\t"+Xf);	
    		String DHKC=obj.getString("DHKC");
    		TextView tv_type=(TextView)vi.findViewById(R.id.tv_type);
    		tv_type.setText(DHKC);  	
    		String DHXF=obj.getString("DHXF");
    		TextView tv_typexuefen=(TextView)vi.findViewById(R.id.tv_typexuefen);
    		tv_typexuefen.setText("可兑换学分：\t"+DHXF);	  
    		// The image request is issued only after every text field is bound, so a missing key
    		// aborts the binding before it and a recycled row keeps its previous thumbnail.
    		bitmapUtils.display(thumb_image, CommunicationUtil.SUFFIX_URL+iurl);   
		 }catch (JSONException e) {
			e.printStackTrace();
			}	
			 return vi;
		}
}
