/*
 * Fills a grid of menu entries from a list of MenuBean. Each cell shows the entry's icon resource
 * and name and gets a MenuClickListener built from its menuid, menuname and the activity.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.MenuClickListener;
import com.zenbelor.bean.MenuBean;

import java.util.List;

/**
 * 移动办公九宫格：图标 + 名称，点击按菜单编号跳转
 */
public class WorkAdapter extends BaseAdapter {

	private Activity activity;
	private List<MenuBean> menuList;

	public WorkAdapter(Activity activity, List<MenuBean> menuList) {
		this.activity = activity;
		this.menuList = menuList;
	}

	@Override
	public int getCount() {
		// menuList must be non-null; it is held by reference.
		return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so cells are never
		// reused.
		View vi = activity.getLayoutInflater().inflate(R.layout.work_item, null);
		MenuBean bean = menuList.get(position);
		((ImageView) vi.findViewById(R.id.work_ico)).setImageResource(bean.menuico);
		((TextView) vi.findViewById(R.id.work_name)).setText(bean.menuname);
		vi.setOnClickListener(new MenuClickListener(bean.menuid, bean.menuname, activity));
		return vi;
	}
}
