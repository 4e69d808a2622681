/*
 * Base list adapter that keeps a list of items and answers count, item and id from it. Subclasses
 * supply getView and read their rows through getItem.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：持有数据列表，子类只需实现 getView
 */
public abstract class BaseAdapter2<T> extends BaseAdapter {

	protected Activity context;
	protected LayoutInflater layoutInflater;
	private List<T> list = new ArrayList<T>();

	public BaseAdapter2(Activity context) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	/** 设置数据并刷新列表 */
	public void setDataToAdapter(List<T> list) {
		// A null list becomes an empty one, so getCount never fails. The given list is kept by
		// reference, so changing it later without calling this again leaves the list view unaware.
		this.list = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable when the data changes.
		return position;
	}
}
