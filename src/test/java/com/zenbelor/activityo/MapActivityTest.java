/*
 * Opens the campus map from the home menu tree. It checks that MapActivity loads
 * MapActivity.MAP_URL into its WebView and that its 返回 control finishes the screen.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class MapActivityTest extends AppTestBase {

	/** 首页 校园地图 打开地图页，网页视图载入地图页面；返回 关闭地图页 */
	@Test
	public void mapMenuShowsMapPage() {
		MainActivity main = start(MainActivity.class);
		click(MainActivityTest.tree(main, R.id.menu_tree), "校园地图");
		MapActivity map = follow(main, MapActivity.class);
		assertEquals("校园地图", text(map, R.id.app_title));
		assertEquals(MapActivity.MAP_URL, shadowOf((WebView) map.findViewById(R.id.map_content)).getLastLoadedUrl());
		// The back control is found by its label, searching from the root view of the screen.
		click(map.findViewById(R.id.app_title).getRootView(), "返回");
		assertTrue(map.isFinishing());
	}
}
