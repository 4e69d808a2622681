/*
 * Opens the hub, clicks the picture the carousel is currently showing, and checks that
 * LessonPictureActivity shows that picture's title and HTML body. The visible page is found by
 * geometry because the pager holds several child views at once.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.communication.CommunicationUtil;

import org.junit.Test;

import view.MyViewPager;

public class LessonPictureActivityTest extends AppTestBase {

	/** 点轮播图片打开图片页：标题和 HTML 内容来自 S_PICWORD_LOOP */
	@Test
	public void carouselPictureOpensItsPage() {
		final LessonActivity hub = LessonActivityTest.openHub();
		final MyViewPager pager = (MyViewPager) hub.findViewById(R.id.Lesson_viewPager);
		// 往回翻一张，到第一张图片
		pager.setCurrentItem(96, false);
		// Idling the main looper lets the pager lay out its pages at the new position before their
		// offsets are compared.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// 当前显示的图片
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The visible child is the one whose left edge equals the pager's horizontal scroll
			// offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i);
			}
		}
		final View picture = shown;
		// The click is retried until it queues an activity launch, so the test does not depend on
		// when the picture data finishes loading.
		waitFor(() -> {
			picture.performClick();
			return shadowOf(hub).peekNextStartedActivity() != null;
		});
		LessonPictureActivity page = follow(hub, LessonPictureActivity.class);
		assertEquals("网上课程开放", text(page, R.id.app_title));
		String html = shadowOf((WebView) page.findViewById(R.id.lessonpicture_web)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("春季学期网上课程已全部开放"));
		// Image paths in the HTML are expected to be prefixed with CommunicationUtil.SUFFIX_URL.
		assertTrue(html, html.contains(CommunicationUtil.SUFFIX_URL + "uploadfile/lunbo1.png"));
	}
}
