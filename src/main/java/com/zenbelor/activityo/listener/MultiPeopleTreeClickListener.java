/*
 * Toggles one person in the multi-select set held by SessionApp: a click removes the id if
 * present, else adds it, then refreshes treeViewAdapter so the tree redraws its marks.
 */
package com.zenbelor.activityo.listener;

import android.view.View;

import com.zenbelor.session.SessionApp;
import com.zgwl.component.tree.business.MultiPeopleTreeViewAdapter;

public class MultiPeopleTreeClickListener implements View.OnClickListener {
	String tid;
	String tname;
	/**
	 * Must be assigned after construction and before the first click.
	 */
	public MultiPeopleTreeViewAdapter treeViewAdapter;
	public MultiPeopleTreeClickListener(String tid, String tname) {
		this.tid = tid;
		this.tname = tname;
	}

	@Override
	public void onClick(View view) {
		if (SessionApp.containMultiPeople(tid)) {
			SessionApp.removeMultiPeople(tid,tname);
		} else {
			SessionApp.addMultiPeople(tid,tname);
		}
		treeViewAdapter.notifyDataSetChanged();
	}

}
