/*
 * Walks the four portal screens, MainActivity, XueliActivity, FeiXueliActivity and Xljy. For each
 * one it checks the rows of the menu tree and that clicking a row launches the expected screen.
 * tree and started are helpers that MapActivityTest also uses. started removes the next queued
 * intent without building its target, so the test stays on the current screen.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestBase {

	static ListView tree(Activity a, int id) {
		final ListView tree = (ListView) a.findViewById(id);
		// The tree's adapter is filled asynchronously; waiting for a non-empty adapter keeps the
		// test from reading a null or empty list.
		waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
		return tree;
	}

	/** 断言 from 打开了 cls（不建立该页面） */
	static void started(Activity from, Class<?> cls) {
		// The intent is removed from the queue, so a second call checks only a later launch.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	/** 四个门户页各按 typecode 建两级栏目树；父栏目点开显示子栏目，叶子按菜单 id 打开对应页面 */
	@Test
	public void portalMenusBuildTreesFromTypesAndRoute() {
		MainActivity main = start(MainActivity.class);
		ListView tree = tree(main, R.id.menu_tree);
		assertEquals(Arrays.asList("学校概况", "机构设置", "师资队伍", "通知公告", "新闻动态", "成果荟萃", "校园文化", "招生报名", "校园地图"),
				texts(tree));
		click(tree, "新闻动态");
		// 新闻动态 is a leaf row that opens DetailListActivity.
		started(main, DetailListActivity.class);

		main.findViewById(R.id.xuelijiaoyu_button).performClick();
		XueliActivity xueli = follow(main, XueliActivity.class);
		tree = tree(xueli, R.id.xueli_menu_tree);
		assertEquals(Arrays.asList("学历简介", "招生专业"), texts(tree));
		click(tree, "学历简介");
		started(xueli, NewDetailActivity.class);
		// A leaf click is expected to record the chosen menu id in SessionApp.menuid.
		assertEquals("cmstype004001", SessionApp.menuid);

		xueli.findViewById(R.id.feixuelijiaoyu_button).performClick();
		FeiXueliActivity fei = follow(xueli, FeiXueliActivity.class);
		tree = tree(fei, R.id.fei_menu_tree);
		assertEquals(Arrays.asList("发展中心", "干部教育", "社区教育", "继续教育"), texts(tree));
		click(tree, "发展中心");
		// Expanding 发展中心 inserts its children directly below it, ahead of the next top-level row,
		// 干部教育.
		List<String> open = texts(tree);
		assertEquals(Arrays.asList("发展中心", "中心简介", "培训动态", "干部教育"), open.subList(0, 4));
		click(tree, "培训动态");
		started(fei, NewDetailActivity.class);
		// The menu name is recorded in SessionApp.menuname as well.
		assertEquals("培训动态", SessionApp.menuname);

		fei.findViewById(R.id.xljy_button).performClick();
		Xljy xljy = follow(fei, Xljy.class);
		assertEquals(xljy.getString(R.string.xljy_label), text(xljy, R.id.app_title));
		tree = tree(xljy, R.id.xueli_menu_tree);
		assertEquals(Arrays.asList("项目介绍", "教学动态"), texts(tree));
		click(tree, "教学动态");
		started(xljy, DetailListActivity.class);
		// Moving from FeiXueliActivity to Xljy is expected to finish the previous screen.
		assertTrue(fei.isFinishing());
	}
}
