/*
 * Shows each exam item's name in a row. Tapping a row stores the item id in SessionApp.shijuanid
 * and opens MyExaminationSelectActivity2 with the same id under the extra key kaoshiidid.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.MyExaminationSelectActivity2;
import com.zenbelor.bean.ZuoYeBean;
import com.zenbelor.session.SessionApp;

/**
 * 课程详情中的考试列表，点击进入考试
 */
public class KaoShiAdapter extends BaseAdapter2<ZuoYeBean> {

	public KaoShiAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_kaoshilist, null);
		}
		final ZuoYeBean bean = getItem(position);
		TextView tv_kaoshi = (TextView) convertView.findViewById(R.id.tv_kaoshi);
		tv_kaoshi.setText(bean.getName());
		// The listener is replaced on every bind, so a recycled row always opens the item it
		// currently shows, not the one it was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 交卷时按此试卷id提交
				SessionApp.shijuanid = bean.getId();
				Intent intent = new Intent(context, MyExaminationSelectActivity2.class);
				intent.putExtra("kaoshiidid", bean.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
