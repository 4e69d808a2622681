/*
 * Lists replies to a thread from a JSON array. Each row shows "dd" and "sj" joined by spaces, a
 * line with the replier "cjry" and the reply time "cjsj", and a 1-based rank badge styled like the
 * thread list.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.util.DowdloadImage;

import org.json.JSONArray;
import org.json.JSONObject;

public class YuekeReplyItemAdapter extends BaseAdapter{
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;

	public YuekeReplyItemAdapter(Activity a,JSONArray array) {
		activity = a;
		this.array = array;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(
				activity.getApplicationContext());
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
			vi = inflater.inflate(R.layout.bbs_reply_item, null);
		try{
			JSONObject obj = array.getJSONObject(position);
    		  // The "nr" value is discarded, yet a missing "nr" still throws and leaves the row
    		  // unbound.
    		  obj.getString("nr");
    		  String cjry = obj.getString("cjry");
    		  String cjsj = obj.getString("cjsj");
    		  String dd = obj.getString("dd");
    		  String sj = obj.getString("sj");
    		  TextView  reply_nr_text = (TextView) vi.findViewById(R.id.reply_nr_text);
    		  reply_nr_text.setText(dd+"     "+sj);
    		  
    		  TextView  reply_other_text = (TextView) vi.findViewById(R.id.reply_other_text);
    		  reply_other_text.setText("回帖人:"+cjry+"    回帖时间："+cjsj);
    		  
    		  TextView  reply_number_pic = (TextView) vi.findViewById(R.id.reply_number_pic);
	          reply_number_pic.setText((position+1)+"");
	          // Rows at positions 0 to 2 get the top badge background and white text, and from
	          // position 3 (rank 4) the bottom background and 0xFF000080 are used. Both branches
	          // reset both properties, so recycled views stay consistent.
	          if(position>2){
	        	  reply_number_pic.setBackgroundResource(R.drawable.bbs_bottom_n);
	        	  reply_number_pic.setTextColor(0xFF000080);
	          }else{
	        	  reply_number_pic.setBackgroundResource(R.drawable.bbs_top_n);
	        	  reply_number_pic.setTextColor(Color.WHITE);
	          }	          
		 }catch (Exception e) {
			 // Any failure is only logged, and the possibly recycled row is returned as it stands.
			 e.printStackTrace();
			}	
			 return vi;
		}
}
