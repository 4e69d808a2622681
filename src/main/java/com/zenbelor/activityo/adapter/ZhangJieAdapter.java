/*
 * Lists course chapters held as ZhangJieBean items supplied through BaseAdapter2, which also
 * provides the inflater, the context and getItem. A row shows the chapter name. When tapped, it
 * writes the chapter's course id, its kjid and the full video URL into SessionApp, then starts
 * VideoPlayActivity with the same URL as the "url" extra.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.VideoPlayActivity;
import com.zenbelor.bean.ZhangJieBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;

public class ZhangJieAdapter extends BaseAdapter2<ZhangJieBean> {

	private String url;

	public ZhangJieAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder is stored as the row's tag on first inflation, so recycled rows skip
		// findViewById.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_zhangjie, null);
			viewHolder.tv_zhangjie_name = (TextView) convertView
					.findViewById(R.id.tv_zhangjie_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		final ZhangJieBean bean = getItem(position);	
		viewHolder.tv_zhangjie_name.setText(bean.getZhangJieName());
		// The listener is replaced on every bind, so a recycled row always opens the chapter now
		// at its position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the player reads the clicked chapter from the session
				SessionApp.sckcid=bean.getKcid();
				SessionApp.kjid=bean.getKjid();
				SessionApp.videoUrl=CommunicationUtil.SUFFIX_URL+bean.getRealpath();
				LogUtils.i("=======videoUrl的url"+SessionApp.videoUrl);
				Intent intent=new Intent(context, VideoPlayActivity.class);
				intent.putExtra("url", SessionApp.videoUrl);
				context.startActivity(intent);
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_zhangjie_name;

	}

}
