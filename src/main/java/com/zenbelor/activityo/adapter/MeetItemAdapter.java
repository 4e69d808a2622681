/*
 * Lists meetings from a JSONArray with subject, place, start time and check-in status. Tapping a
 * row opens the "oa00901" form titled "会议服务" through ApplyFormIdClickListener, with the meeting
 * id.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会议
 * 
 */
public class MeetItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;

	public MeetItemAdapter(Activity activity, JSONArray array) {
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
			vi = inflater.inflate(R.layout.meet_item, null);
		}
		try {
			JSONObject obj = array.getJSONObject(position);
			String id = obj.getString("id");
			String hyzt = obj.getString("hyzt");
			String kssj = obj.getString("kssj");
			String dd = obj.getString("dd");
			String sfqd = obj.getString("sfqd");

			TextView zt_text = (TextView) vi
					.findViewById(R.id.meet_zt_text);
			zt_text.setText(hyzt);
			TextView addr_text = (TextView) vi
					.findViewById(R.id.meet_addr_text);
			addr_text.setText(dd);
			TextView time_text = (TextView) vi
					.findViewById(R.id.meet_time_text);
			time_text.setText(kssj);
			TextView qd_text = (TextView) vi
					.findViewById(R.id.meet_qd_text);
			// Only the exact string "1" counts as checked in; "0", an empty string or any other
			// value shows the not-yet status.
			if("1".equals(sfqd)){
				qd_text.setText("已签到");
			}else{
				qd_text.setText("尚未签到");
			}
			
			// The menu title here is a fixed string, where the notice adapters pass
			// SessionApp.menuname; the listener is replaced on every bind, so a recycled row opens
			// its current meeting.
			vi.setOnClickListener(new ApplyFormIdClickListener(
					"oa00901", "会议服务", activity, id));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}
}
