/*
 * Robolectric tests of the news list opened from the home menu. The first page holds ten rows with
 * shortened titles, times to the minute and the first image of each article. Scrolling to the
 * bottom after reading an article and coming back appends the next page. list waits for an exact
 * row count, so it serves both for the first page and for the grown list.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class DetailListActivityTest extends AppTestBase {

	/** 首页点 新闻动态 打开的列表 */
	static DetailListActivity openNews() {
		MainActivity main = start(MainActivity.class);
		ListView tree = MainActivityTest.tree(main, R.id.menu_tree);
		click(tree, "新闻动态");
		return follow(main, DetailListActivity.class);
	}

	static ListView list(DetailListActivity a, final int rows) {
		final ListView lv = (ListView) a.findViewById(R.id.detail_list);
		// Waiting for an exact count also covers the appended page, where the count grows from 10
		// to 12.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
		return lv;
	}

	/** 列表第一页：最新的 10 篇，标题过长截断，时间到分钟，有图的行显示正文第一张图；点一行打开该文章 */
	@Test
	public void listShowsFirstPageWithTitleTimeAndImage() {
		DetailListActivity a = openNews();
		assertEquals("新闻动态", text(a, R.id.app_title));
		ListView lv = list(a, 10);
		List<String> first = texts(lv.getAdapter().getView(0, null, lv));
		// Titles longer than 40 characters are cut to their first 40 characters and followed by
		// "...".
		assertEquals("学校召开新学期教学工作会议，全面部署本学期开放教育教学改革、课程建设与教学质量提升等各项重点任务安排".substring(0, 40) + "...", first.get(0));
		assertEquals("2024-03-14 09:00", first.get(1));
		final ImageView img = (ImageView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.detail_image);
		// The image arrives after a download, so the test polls until a bitmap drawable is set.
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
		ImageView none = (ImageView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.detail_image);
		// A row without an image keeps its image view INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, none.getVisibility());

		click(lv, "学校举办春季运动会");
		MainActivityTest.started(a, NewDetailActivity.class);
		// Opening an article records its id in SessionApp.detailid.
		assertEquals("cmsp005", SessionApp.detailid);
	}

	/** 点开一篇文章再返回，滚到底部时取本栏目的下一页，接在列表后面 */
	@Test
	public void scrollingToBottomAfterReadingLoadsSecondPage() {
		MainActivity main = start(MainActivity.class);
		click(MainActivityTest.tree(main, R.id.menu_tree), "新闻动态");
		// A controller is kept so that the list can be paused and resumed around reading an
		// article.
		ActivityController<DetailListActivity> c = Robolectric.buildActivity(DetailListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		DetailListActivity a = c.get();
		ListView lv = list(a, 10);
		click(lv, "学校举办春季运动会");
		c.pause();
		// Finishing the opened article between pause and resume acts as the return from reading.
		follow(a, NewDetailActivity.class).finish();
		c.resume();
		AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
		// Selects the last of the ten rows so the last visible position reaches the end of the
		// list.
		lv.setSelection(9);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(9, lv.getLastVisiblePosition());
		// The next page is requested only when scrolling stops at the bottom, so the idle state is
		// sent by hand.
		scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list(a, 12);
		List<String> rows = texts(lv);
		assertTrue(rows.contains("新学期开学典礼举行"));
		// The appended rows come after the first page, and this title is the second to last.
		assertEquals("图书馆延长开放时间", rows.get(rows.size() - 2));
	}
}
