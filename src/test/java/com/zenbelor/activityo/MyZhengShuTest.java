/*
 * Checks the certificate rows that MyZhengShu lists for the logged-in student. It also checks that
 * MyZhengShu, XueFenDuiHuanActivity and MyHomework launch nothing when their carousel has no
 * pictures. openList is the shared path: open the hub, tap an entry, follow the screen and wait
 * for its lv_lesson adapter.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.List;

import standin.StandIn;

public class MyZhengShuTest extends AppTestBase {

	static List<String> openList(String entry, Class<? extends Activity> cls) {
		LessonActivity hub = LessonActivityTest.openHub();
		click(hub.findViewById(R.id.Lesson_include), entry);
		Activity screen = follow(hub, cls);
		final ListView lv = (ListView) screen.findViewById(R.id.lv_lesson);
		waitFor(() -> lv.getAdapter() != null);
		return texts(lv);
	}

	/** 我的证书：学生的证书和颁发时间 */
	@Test
	public void certificatesOfStudent() {
		List<String> rows = openList("我的证书", MyZhengShu.class);
		assertTrue(rows.toString(), rows.contains("会计从业资格证书") && rows.contains("2024-01-15"));
		assertTrue(rows.contains("计算机等级证书"));
	}

	/** 还没有轮播内容时点我的证书、学分兑换、我的作业的轮播图片：不打开页面，也不出错 */
	@Test
	public void bannerWithoutPicturesOpensNothing() {
		// Emptying S_PICWORD_LOOP leaves the carousels with no entries to link to.
		StandIn.exec("delete from S_PICWORD_LOOP");
		for (Class<? extends Activity> cls : java.util.Arrays.asList(MyZhengShu.class, XueFenDuiHuanActivity.class, MyHomework.class)) {
			// These screens are started directly, without logging in.
			Activity screen = start(cls);
			android.view.ViewGroup pager = (android.view.ViewGroup) screen.findViewById(R.id.Lesson_viewPager);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			// Every child is clicked, because which one is visible does not matter when none may
			// launch anything.
			for (int i = 0; i < pager.getChildCount(); i++) {
				pager.getChildAt(i).performClick();
			}
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}
}
