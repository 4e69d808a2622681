/*
 * Checks NewDetailActivity in two cases. Opened from a news list with an article id, it shows the
 * title, date and HTML body, with image paths on the server, plus a share button. Opened without
 * an id, it shows the newest article of the current column, including after the carousel flag
 * piconclick has been used once. body reads the HTML last passed to the WebView's
 * loadDataWithBaseURL.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NewDetailActivityTest extends AppTestBase {

	static String body(WebView wv) {
		return shadowOf(wv).getLastLoadDataWithBaseURL().data;
	}

	/** 从列表打开一篇文章：标题、日期、正文（图片改指服务器）；可分享时分享图标把文章链接交给系统的分享选择 */
	@Test
	public void articleFromListShowsAndSharesItsLink() throws Exception {
		DetailListActivity list = DetailListActivityTest.openNews();
		ListView lv = DetailListActivityTest.list(list, 10);
		click(lv, "学校举办春季运动会");
		final NewDetailActivity d = follow(list, NewDetailActivity.class);
		waitFor(() -> "学校举办春季运动会".equals(text(d, R.id.detail_title_text)));
		assertEquals("新闻动态", text(d, R.id.app_title));
		assertEquals("2024-03-10", text(d, R.id.detail_time_text));
		String html = body((WebView) d.findViewById(R.id.detail_content));
		assertTrue(html.contains("运动会共设十二个项目"));
		// Image sources are expected to be rewritten to start with CommunicationUtil.SUFFIX_URL.
		assertTrue(html.contains("src=\"" + CommunicationUtil.SUFFIX_URL + "uploadfile/news1.png\""));

		View share = d.findViewById(R.id.right_frist_button);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		// Sharing goes through a system chooser that wraps the send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String link = CommunicationUtil.SUFFIX_URL + "cmsContentController.do?viewContent&id=cmsp005";
		// endsWith allows other text before the link in the shared message.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
		// The link is opened with java.net.URL, and its response body must contain the article
		// title, so the shared link actually resolves.
		try (InputStream in = new URL(link).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("学校举办春季运动会"));
		}
	}

	/** 没有文章 id 时显示该栏目最新的一篇；轮播图打开过 学校概况 之后也一样（标记用过即复位） */
	@Test
	public void leafShowsLatestArticleOfItsColumnAfterBanner() {
		SessionApp.piconclick = "1"; // 轮播图第四张（MyHomework 等）打开文章页前的设置
		// Started directly with the flag set, the page shows 学校概况.
		final NewDetailActivity banner = start(NewDetailActivity.class);
		waitFor(() -> "学校概况".equals(text(banner, R.id.detail_title_text)));
		assertEquals("学校概况", text(banner, R.id.app_title));

		// Logging in afterwards and opening a column checks that the flag no longer forces 学校概况;
		// the column's latest article is shown instead.
		JiaoxueActivity jx = (JiaoxueActivity) loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "图书资料");
		final NewDetailActivity d = follow(jx, NewDetailActivity.class);
		waitFor(() -> "图书馆借阅须知".equals(text(d, R.id.detail_title_text)));
		assertEquals("图书资料", text(d, R.id.app_title));
		assertTrue(body((WebView) d.findViewById(R.id.detail_content)).contains("每人可借图书五册"));
		// When the page is opened from the menu without an article id, the share icon is INVISIBLE
		// rather than GONE.
		assertEquals(View.INVISIBLE, d.findViewById(R.id.right_frist_button).getVisibility());
	}
}
