/*
 * Tests the welcome page and the home menu. The welcome page starts MainActivity after a delay and
 * finishes itself. The home menu tree is filled from menus supplied by the server, and clicking a
 * parent item inserts its children into the same list.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class StartActivityTest extends AppTestBase {

	/** 欢迎页停留后进入首页，首页的树显示服务器的栏目，父栏目点开显示子栏目 */
	@Test
	public void welcomeOpensHomePortalWithServerMenus() {
		final StartActivity start = start(StartActivity.class);
		// peekNextStartedActivity leaves the intent in place for follow to open.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		final MainActivity main = follow(start, MainActivity.class);
		assertTrue(start.isFinishing());
		assertEquals("走进电大", text(main, R.id.app_title));
		final ListView tree = (ListView) main.findViewById(R.id.menu_tree);
		waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
		assertTrue(texts(tree).contains("新闻动态"));
		int roots = tree.getAdapter().getCount();
		click(tree, "招生报名");
		assertTrue(texts(tree).contains("我要报名"));
		// The children are added to the same list, so the row count grows past the number of
		// top-level items.
		assertTrue(tree.getAdapter().getCount() > roots);
	}
}
