/*
 * Multi-select people tree. The constructor points the click listener of every root and every
 * direct child back at this adapter. getView then draws each row's checkbox from the selection
 * held in SessionApp and attaches the element's listener to that checkbox. The checkbox state is
 * never stored in the view: each bind rereads SessionApp.containMultiPeople.
 */
package com.zgwl.component.tree.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.MultiPeopleTreeClickListener;
import com.zenbelor.activityo.listener.MultiPeopleTreeParentClickListener;
import com.zenbelor.session.SessionApp;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.TreeViewAdapter;

import java.util.ArrayList;

/**
 * 人员多选树：点部门/班级行展开，点其勾选框全选或取消；点人员行勾选或取消
 */
public class MultiPeopleTreeViewAdapter extends TreeViewAdapter {

	public MultiPeopleTreeViewAdapter(Activity activity, int layout, ArrayList<TreeElement> rootList) {
		super(activity, layout, rootList);
		// Only two levels are wired. Roots must carry a MultiPeopleTreeParentClickListener and
		// their children a MultiPeopleTreeClickListener, or the casts throw ClassCastException;
		// deeper descendants are left alone.
		for (TreeElement root : rootList) {
			((MultiPeopleTreeParentClickListener) root.getListener()).treeViewAdapter = this;
			for (TreeElement child : root.getChildList()) {
				((MultiPeopleTreeClickListener) child.getListener()).treeViewAdapter = this;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = super.getView(position, convertView, parent);
		TreeElement e = visible().get(position);
		ImageView check = (ImageView) vi.findViewById(R.id.menu_last_ico);
		// The image is set on every bind because convertView may be a recycled row that last
		// showed another element.
		check.setImageResource(SessionApp.containMultiPeople(e.getId()) ? R.drawable.checkbox_full : R.drawable.checkbox_empty);
		check.setOnClickListener(e.getListener());
		return vi;
	}
}
