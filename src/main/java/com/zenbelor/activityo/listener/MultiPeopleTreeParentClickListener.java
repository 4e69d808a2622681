/*
 * Toggles one parent tree node id in SessionApp's parent set on each click, then refreshes
 * treeViewAdapter so the tree shows the new state.
 */
package com.zenbelor.activityo.listener;

import android.view.View;

import com.zenbelor.session.SessionApp;
import com.zgwl.component.tree.business.MultiPeopleTreeViewAdapter;

public class MultiPeopleTreeParentClickListener implements View.OnClickListener {
	String tid;
	String tname;
	/**
	 * Must be set by the creator before a click.
	 */
	public MultiPeopleTreeViewAdapter treeViewAdapter;
	public MultiPeopleTreeParentClickListener(String tid, String tname) {
		this.tid = tid;
		this.tname = tname;
	}

	@Override
	public void onClick(View view) {
		if (SessionApp.containParent(tid)) {
			SessionApp.removeParent(tid);
		} else {
			SessionApp.addParent(tid);
		}
		treeViewAdapter.notifyDataSetChanged();
	}

}
