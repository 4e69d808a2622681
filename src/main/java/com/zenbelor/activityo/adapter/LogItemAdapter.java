/*
 * Lists review log entries with operator, operation type, time and comment. The operation type is
 * turned into text by DictUtil.getCzlxText. An entry with an empty operator hides the arrow icon
 * and blanks the operator text. Each text view is written on every successful bind, so a reused
 * row shows none of its older values.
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

import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.businessutil.DictUtil;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 审核记录
 * 
 */
public class LogItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	/**
	 * Holds only the operator of the last bound row and is used like a local inside getView.
	 */
	private String czry;

	
	public LogItemAdapter(Activity activity, JSONArray array) {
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
			vi = inflater.inflate(R.layout.log_item, null);
		}
		try {
			JSONObject obj = array.getJSONObject(position);
			// getString throws when a key is absent, so all four keys must be present for the row
			// to be filled.
			czry = obj.getString("czry");
			String czlx = obj.getString("czlx");
			String czsj = obj.getString("czsj");
			String jy = obj.getString("jy");
			LogUtils.i("===========审核日志数据打印操作人="+czry +"  操作动作"+czlx+"   操作时间" +czsj +"   意见" +jy );
			//没有操作人的日志
			ImageView iv = (ImageView) vi.findViewById(R.id.iv_jiantou);
			// Log entries with an empty operator hide the arrow and clear the operator text, so a
			// recycled row does not keep the previous operator.
			if(czry.equals("")){
				iv.setVisibility(View.INVISIBLE);
				((TextView) vi.findViewById(R.id.log_shry_text)).setText("");
			}else{
				iv.setVisibility(View.VISIBLE);
				TextView  czry_text= (TextView) vi
							.findViewById(R.id.log_shry_text);
				czry_text.setText(czry);
			}
		
			TextView opr_text = (TextView) vi
					.findViewById(R.id.log_opr_text);
			// The raw czlx code is never shown; only the text DictUtil maps it to.
			opr_text.setText(DictUtil.getCzlxText(czlx));
			TextView shsj_text = (TextView) vi
					.findViewById(R.id.log_shsj_text);
			shsj_text.setText(czsj);
			TextView yj_text = (TextView) vi
					.findViewById(R.id.log_shyj_text);
			// Both branches write the text view, so a recycled row never keeps an older comment.
			if(StringUtil.isEmpty(jy)){
				yj_text.setText("");
			}else{
				yj_text.setText(jy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}
}
