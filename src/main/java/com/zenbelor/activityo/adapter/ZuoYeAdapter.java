/*
 * Shows each homework item's name in a row. Tapping a row stores the item id in SessionApp.ZuoYeId
 * and opens HomeworkDetails with the id under the extra key zuoyeid.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.HomeworkDetails;
import com.zenbelor.bean.ZuoYeBean;
import com.zenbelor.session.SessionApp;

/**
 * 课程详情中的作业列表，点击进入答题
 */
public class ZuoYeAdapter extends BaseAdapter2<ZuoYeBean> {

	public ZuoYeAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_zuoyelist, null);
		}
		final ZuoYeBean bean = getItem(position);
		TextView tv_zuoye = (TextView) convertView.findViewById(R.id.tv_zuoye);
		tv_zuoye.setText(bean.getName());
		// The listener is rebound on every call, so recycled rows open their current item. The id
		// goes into the static field before the screen starts.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提交作业时按此试卷id提交
				SessionApp.ZuoYeId = bean.getId();
				Intent intent = new Intent(context, HomeworkDetails.class);
				intent.putExtra("zuoyeid", bean.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
