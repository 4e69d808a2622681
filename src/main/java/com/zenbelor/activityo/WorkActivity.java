/*
 * Office home screen showing a fixed grid of twelve feature entries through WorkAdapter. The
 * entries are built once in a static block, and each has a code, a label and an icon. onCreate
 * sets the title and the bottom and user-info buttons, then binds the grid. The back key exits the
 * whole process only when pressed twice within two seconds.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.Toast;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.WorkAdapter;
import com.zenbelor.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class WorkActivity extends BaseActivity {
	/**
	 * Static and filled once when the class loads, so every instance shares the same list and
	 * recreating the screen adds no duplicates.
	 */
	static List<MenuBean> menuList = new ArrayList<MenuBean>();
	private GridView gridview;
	WorkAdapter workAdapter;
	static {
		menuList.add(new MenuBean("cmstype003002", "公告通知", R.drawable.pic1_2));
		menuList.add(new MenuBean("oa004", "通讯名录", R.drawable.pic1_4));
		menuList.add(new MenuBean("oa006", "公文流转", R.drawable.pic2_1));
		menuList.add(new MenuBean("oa071", "我的申请", R.drawable.pic1_6));
		menuList.add(new MenuBean("oa007", "事务审批", R.drawable.pic2_2));
		menuList.add(new MenuBean("oa008", "短信群发", R.drawable.pic1_7));
		menuList.add(new MenuBean("oa011", "消息中心", R.drawable.pic1_10));
		menuList.add(new MenuBean("oa009", "会议服务", R.drawable.pic1_8));
		menuList.add(new MenuBean("oa010", "签到", R.drawable.pic1_9));
		menuList.add(new MenuBean("oa012", "薪资查询", R.drawable.pic3_2));
		menuList.add(new MenuBean("cmstype003001001", "教工活动", R.drawable.pic2_3));
		menuList.add(new MenuBean("cmstype003001002", "安保值班", R.drawable.pic3_1));
	}

	/**
	 * Starts at zero, so the first back press always shows the toast rather than exiting.
	 */
	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pressing at t and again before t+2000 ms exits; a later second press only shows the
			// toast again and restarts the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				System.exit(0);
			}
			// The back key is always consumed here, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);
		this.setHeadTitle(getString(R.string.yidongbangong_label));
		setButtomEvent();// 设置底部button的事件
		setUserInfoButton();
		gridview = (GridView) findViewById(R.id.word_grid);

		// The adapter gets the shared static list itself.
		workAdapter = new WorkAdapter(this, menuList);
		gridview.setAdapter(workAdapter);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.work, menu);
		return true;
	}
}
