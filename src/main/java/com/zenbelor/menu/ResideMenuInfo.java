package com.zenbelor.menu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.PersonActivity;

public class ResideMenuInfo extends LinearLayout {

	private ImageView iv_icon;
	private TextView tv_username;
	private TextView tv_dengji;

	public ResideMenuInfo(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_info, this);
		iv_icon = (ImageView) findViewById(R.id.image_icon);
		iv_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getContext(), PersonActivity.class);
				getContext().startActivity(intent);
			}
		});
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_dengji = (TextView) findViewById(R.id.tv_dengji);
	}

	public ResideMenuInfo(Context context, int icon, String title,
			String dengji) {
		super(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_username.setText(title);
		tv_dengji.setText(dengji);
	}

	public void setIcon(int icon) {
		iv_icon.setImageResource(icon);
	}

	public void setTitle(String title) {
		tv_username.setText(title);
	}

	public void setDengJi(String dengji) {
		tv_dengji.setText(dengji);
	}

}
