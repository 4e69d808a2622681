/*
 * Lists notices from a JSONArray with title, send time and sender. Titles of 20 or more characters
 * are cut to 20 and get "..." added. Tapping a row opens the "oa006_detail" form through
 * ApplyFormIdClickListener, with the record id and the current SessionApp.menuname.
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

/**
 * 通知
 * 
 */
public class DocumentItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;

	public DocumentItemAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.document_item, null);
		}
		// If any of id, bt, fssj or fsry is missing, getString throws before any text is set, and
		// a recycled row keeps showing its previous record.
		try {
			JSONObject obj = array.getJSONObject(position);
			String id = obj.getString("id");
			String bt = obj.getString("bt");
			String fssj = obj.getString("fssj");
			String fsry = obj.getString("fsry");

			TextView title_text = (TextView) vi
					.findViewById(R.id.document_title_text);
			TextView fssj_text = (TextView) vi
					.findViewById(R.id.document_fssj_text);
			TextView fsr_text = (TextView) vi
					.findViewById(R.id.document_fsr_text);
			//加省略号，最多显示20个字符 
			if(bt.length()>=20){
				// Example: a 25-character title shows as its first 20 characters plus "...".
				bt=bt.substring(0, 20)+"...";
			}
			title_text.setText(bt);
			fssj_text.setText(fssj);
			fsr_text.setText(fsry);
			// Set on every bind, so a recycled row opens its current record and not the one it
			// showed before.
			vi.setOnClickListener(new ApplyFormIdClickListener(
					"oa006_detail", SessionApp.menuname, activity, id));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}
}
