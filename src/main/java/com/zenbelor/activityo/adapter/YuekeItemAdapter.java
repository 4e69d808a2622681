/*
 * Renders forum threads from a JSON array as a ranked list. Each row shows the title "bt", a
 * detail line and a badge with its 1-based rank, and gets an ApplyFormIdClickListener carrying the
 * "yueke_form" code, the title and the thread id.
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
import com.zenbelor.activityo.listener.ApplyFormIdClickListener;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.json.JSONObject;

public class YuekeItemAdapter extends BaseAdapter{
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;

	public YuekeItemAdapter(Activity a,JSONArray array) {
		activity = a;
		this.array = array;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			vi = inflater.inflate(R.layout.bbs_yueke_item, null);
		try{
			
			JSONObject obj = array.getJSONObject(position);
    		  String id = obj.getString("id");
    		  String bt = obj.getString("bt");
    		  // The values of "hts" and "cjsj" are discarded, but getString still throws if either
    		  // key is missing, which skips the rest of the binding.
    		  obj.getString("hts");
    		  String cjry = obj.getString("cjry");
    		  obj.getString("cjsj");
    		  String name = obj.getString("name");
    		  
    		  TextView  yueke_title_text = (TextView) vi.findViewById(R.id.yueke_title_text);
    		  yueke_title_text.setText(bt);
    		  
    		  TextView  yueke_number_text = (TextView) vi.findViewById(R.id.yueke_number_text);
    		  yueke_number_text.setText("发帖人:"+cjry+"    课程："+name);
    		  // For user type "2" the poster line is overwritten with course and class. "bjmc" is
    		  // read only here, so other user types need no class key.
    		  if("2".equals(SessionApp.usertype)){
    			  String bjmc = obj.getString("bjmc");
    			  yueke_number_text.setText("课程："+name+"    班级："+bjmc);
        		  
    		  }
    		  
    		  TextView  yueke_number_pic = (TextView) vi.findViewById(R.id.yueke_number_pic);
	          yueke_number_pic.setText((position+1)+"");
	          // Positions 0 to 2 (ranks 1 to 3) get the top background and white text, and later
	          // positions get the bottom background and 0xFF000080. Each branch sets both values,
	          // so a recycled badge never keeps the other style.
	          if(position>2){
	        	  yueke_number_pic.setBackgroundResource(R.drawable.bbs_bottom_n);
	        	  yueke_number_pic.setTextColor(0xFF000080);
	          }else{
	        	  yueke_number_pic.setBackgroundResource(R.drawable.bbs_top_n);
	        	  yueke_number_pic.setTextColor(Color.WHITE);
	          }
	          //传递id到详情
	         vi.setOnClickListener(new ApplyFormIdClickListener("yueke_form",bt,activity,id));
		 }catch (Exception e) {
			e.printStackTrace();
			}	
			 return vi;
		}
}
