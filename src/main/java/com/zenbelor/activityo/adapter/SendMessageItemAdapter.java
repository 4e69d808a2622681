/*
 * Lists sent messages from a JSON array, one row each, showing a shortened body ("nr"), the
 * recipient count ("jsr") with a 人 suffix and the send time ("fssj"). getView binds each row and
 * attaches an ApplyFormIdClickListener that carries the message id, the content type code,
 * SessionApp.menuname and the Activity given to the constructor, so a tap on a row opens its
 * detail through that listener.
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

public class SendMessageItemAdapter extends BaseAdapter{
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;

	public SendMessageItemAdapter(Activity a,JSONArray array) {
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
			vi = inflater.inflate(R.layout.send_message_item, null);
		try{
			JSONObject obj = array.getJSONObject(position);
    		  String id = obj.getString("id");
    		  String nr = obj.getString("nr");
    		  String jsr = obj.getString("jsr");
    		  String fssj = obj.getString("fssj");
    		  TextView  nr_text = (TextView) vi.findViewById(R.id.message_nr_text);
    		 TextView  fsr_text = (TextView) vi.findViewById(R.id.message_fsr_text);
    		  TextView  fssj_text = (TextView) vi.findViewById(R.id.message_fssj_text);
	         	  // Bodies of 10 or more characters are cut to their first 10 plus "...". A
	         	  // 12-character text shows 10 characters and the ellipsis, and one of exactly 10
	         	  // also gains the ellipsis.
	         	  if(nr.length()>=10){
	         		nr=nr.substring(0,10)+"...";
	         	  }
	         	  nr_text.setText(nr);
	         	  fsr_text.setText(jsr+"人");
	         	  fssj_text.setText(fssj);
	         //传递id到详情  
	         vi.setOnClickListener(new ApplyFormIdClickListener("cmstype002005001",SessionApp.menuname,activity,id));
		 }catch (Exception e) {
			e.printStackTrace();
			}	
			 return vi;
		}
}
