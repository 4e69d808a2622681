/*
 * Single-select people tree. On each bind, a person row hands its marker ImageView to that
 * person's SinglePeopleTreeClickListener and records it in the static leafViewList. The marker is
 * visible only for the id held in SessionApp.selectid, and non-person rows always hide it.
 */
package com.zgwl.component.tree.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.SinglePeopleTreeClickListener;
import com.zenbelor.session.SessionApp;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.TreeViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员单选树：点部门行展开/收起，点人员行选中该人（行尾显示选中标记，其余标记隐藏）
 */
public class SinglePeopleTreeViewAdapter extends TreeViewAdapter {

	/** 人员行的选中标记，选中时先全部隐藏 */
	public static List<ImageView> leafViewList = new ArrayList<ImageView>();

	public SinglePeopleTreeViewAdapter(Activity activity, int layout, ArrayList<TreeElement> rootList) {
		super(activity, layout, rootList);
		// Replacing the static list on construction keeps markers of an earlier tree out of the
		// new one.
		leafViewList = new ArrayList<ImageView>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = super.getView(position, convertView, parent);
		TreeElement e = visible().get(position);
		ImageView mark = (ImageView) vi.findViewById(R.id.menu_last_ico);
		if (e.getListener() instanceof SinglePeopleTreeClickListener) {
			SinglePeopleTreeClickListener l = (SinglePeopleTreeClickListener) e.getListener();
			// 每个人员只保留当前行的标记
			leafViewList.remove(l.iv);
			l.iv = mark;
			leafViewList.add(mark);
			// Visibility is set on each bind because a recycled row may carry the marker state of
			// a different element.
			mark.setVisibility(e.getId().equals(SessionApp.selectid) ? View.VISIBLE : View.INVISIBLE);
		} else {
			mark.setVisibility(View.INVISIBLE);
		}
		return vi;
	}
}
