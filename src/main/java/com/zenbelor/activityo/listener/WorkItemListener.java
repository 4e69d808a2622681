/*
 * Handles taps on a grid or list of MenuBean items: the tapped position selects the bean, whose id
 * and name go into SessionApp, and the id prefix picks the next screen. Both navigating branches
 * record the current class as historyActivity and finish the current screen.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenbelor.activityo.LessonActivity;
import com.zenbelor.activityo.NewDetailActivity;
import com.zenbelor.bean.MenuBean;
import com.zenbelor.session.SessionApp;

import java.util.List;

/**
*<p>
* 类描述:表格的点击事件
*</p>
*/
public class WorkItemListener implements AdapterView.OnItemClickListener {

	private Activity activity;
	List<MenuBean> menuList;

	public WorkItemListener(Activity activity ,List<MenuBean> menuList) {
		this.activity = activity;
		this.menuList = menuList;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// position indexes menuList directly, so the list must hold the adapter's items in the
		// same order.
		MenuBean bean = menuList.get(position);
		String menuid = bean.menuid;
		String menuname = bean.menuname;
		SessionApp.menuid = menuid;
		SessionApp.menuname = menuname;
		// "cmstype…" ids open NewDetailActivity and "oa…" ids open LessonActivity; any other id
		// only updates SessionApp.
		if (menuid.startsWith("cmstype")) {
			Intent intent = new Intent(activity, NewDetailActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			// Finished after the history class is stored, so going back relies on
			// SessionApp.historyActivity.
			activity.finish();
		} else if (menuid.startsWith("oa")) {
			Intent intent = new Intent(activity, LessonActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
