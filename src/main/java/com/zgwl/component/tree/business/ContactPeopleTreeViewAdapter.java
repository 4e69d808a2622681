/*
 * Tree adapter for the contact list: the base TreeViewAdapter builds each row, then the caption is
 * filled with the element's role and phone when the element carries JSON data.
 */
package com.zgwl.component.tree.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.TreeViewAdapter;

import java.util.ArrayList;

/**
 * 通讯录树：部门/班级 → 人员，人员行显示角色和电话，点击打开个人信息
 */
public class ContactPeopleTreeViewAdapter extends TreeViewAdapter {

	public ContactPeopleTreeViewAdapter(Activity activity, int layout, ArrayList<TreeElement> rootList) {
		super(activity, layout, rootList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = super.getView(position, convertView, parent);
		TreeElement e = visible().get(position);
		TextView caption = (TextView) vi.findViewById(R.id.caption);
		// Elements without data keep the caption the base adapter set. optString gives an empty
		// string for a missing key, so a person without a phone shows only the role and two
		// spaces.
		if (e.getData() != null) {
			caption.setText(e.getData().optString("role") + "  " + e.getData().optString("phone"));
		}
		return vi;
	}
}
