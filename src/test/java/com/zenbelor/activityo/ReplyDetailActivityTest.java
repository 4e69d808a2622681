/*
 * Tests the enrolment detail page. open() starts MainActivity, expands 招生报名 in the menu tree and
 * clicks 我要报名. It then waits until the detail title shows that name, because the article arrives
 * after the page starts; RegProActivityTest reuses open(). The test checks the title, the date and
 * the WebView content. It then checks both buttons: online registration starts RegProActivity, and
 * phone registration starts a call intent and finishes the page.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class ReplyDetailActivityTest extends AppTestBase {

	/** 首页 招生报名 → 我要报名 */
	static ReplyDetailActivity open() {
		MainActivity main = start(MainActivity.class);
		ListView tree = MainActivityTest.tree(main, R.id.menu_tree);
		click(tree, "招生报名");
		click(tree, "我要报名");
		final ReplyDetailActivity r = follow(main, ReplyDetailActivity.class);
		waitFor(() -> "我要报名".equals(text(r, R.id.detail_title_text)));
		return r;
	}

	/** 报名页显示报名说明；在线报名打开报名表，电话报名拨号并关闭本页 */
	@Test
	public void enrolmentPageShowsArticleAndBothButtons() {
		ReplyDetailActivity r = open();
		assertEquals("我要报名", text(r, R.id.app_title));
		assertEquals("2024-01-10", text(r, R.id.detail_time_text));
		// The article body is checked through the data most recently loaded with a base URL into
		// the WebView.
		assertTrue(shadowOf((WebView) r.findViewById(R.id.detail_content)).getLastLoadDataWithBaseURL().data.contains("请填写报名表"));

		click(r.getWindow().getDecorView(), "在线报名");
		MainActivityTest.started(r, RegProActivity.class);

		// The dialled number is not pinned; only the tel scheme of the intent data is checked.
		click(r.getWindow().getDecorView(), "电话报名");
		Intent call = shadowOf(r).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel", call.getData().getScheme());
		assertTrue(r.isFinishing());
	}
}
