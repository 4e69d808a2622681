/*
 * Marks one leaf as the single selection: a click hides the marker image of every leaf the adapter
 * lists, shows only this entry's iv, and records its id and name in SessionApp.
 */
package com.zenbelor.activityo.listener;

import android.view.View;
import android.widget.ImageView;

import com.zenbelor.session.SessionApp;
import com.zgwl.component.tree.business.SinglePeopleTreeViewAdapter;

public class SinglePeopleTreeClickListener implements View.OnClickListener {
	/**
	 * Must be assigned before a click; hiding all leaves first keeps at most one marker visible.
	 */
	public ImageView iv = null;
	String tid;
	String tname;

	public SinglePeopleTreeClickListener(String tid, String tname) {
		this.tid = tid;
		this.tname = tname;
	}

	@Override
	public void onClick(View view) {
		for(ImageView image:SinglePeopleTreeViewAdapter.leafViewList){
			image.setVisibility(View.INVISIBLE);
		}
		iv.setVisibility(View.VISIBLE);
		SessionApp.selectid = tid;
		SessionApp.selectname = tname;
	}

}
