/*
 * Drives a student from login through the teaching tab into LessonActivity, then checks the course
 * list and which screen each entry label launches. openHub is the common way for other tests in
 * this package to reach a LessonActivity whose course list has loaded. It relies on loginAs, click
 * and follow from AppTestBase.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.util.List;

public class LessonActivityTest extends AppTestBase {

	/** 学生登录，教学教务点「移动课堂」，等我的课程列表出来 */
	static LessonActivity openHub() {
		final Activity jiaoxue = loginAs(STUDENT, PASSWORD);
		// The menu is clicked only after the login reply has set SessionApp.studentid to the
		// student's id.
		waitFor(() -> "stu001".equals(SessionApp.studentid));
		click(jiaoxue.findViewById(R.id.jiaoxue_menu_tree), "移动课堂");
		LessonActivity hub = follow(jiaoxue, LessonActivity.class);
		final ListView lv = (ListView) hub.findViewById(R.id.lv_lesson);
		// The adapter is filled asynchronously, so returning earlier could hand callers an empty
		// list.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		return hub;
	}

	/** 移动课堂：我的课程（只有已学的课程）和各入口 */
	@Test
	public void hubShowsMyCoursesAndOpensEachScreen() {
		LessonActivity hub = openHub();
		assertEquals("移动课堂", text(hub, R.id.app_title));
		List<String> rows = texts(hub.findViewById(R.id.lv_lesson));
		assertTrue(rows.toString(), rows.contains("会计基础") && rows.contains("计算机应用"));
		assertTrue(rows.contains("3学分") && rows.contains("48小时"));
		assertFalse(rows.contains("经济法基础"));

		// labels and screens are parallel arrays: index i pairs a button label with the activity
		// it must launch, for example index 2 pairs 我的考试 with MyExamActivity.
		String[] labels = { "全部课程", "我的作业", "我的考试", "我的证书", "学分兑换", "课堂问答" };
		Class<?>[] screens = { AllCurriculum.class, MyHomework.class, MyExamActivity.class, MyZhengShu.class,
				XueFenDuiHuanActivity.class, CourseAsk.class };
		View entries = hub.findViewById(R.id.Lesson_include);
		for (int i = 0; i < labels.length; i++) {
			click(entries, labels[i]);
			// getNextStartedActivity removes the queued intent, so each pass sees only the launch
			// caused by its own click.
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(labels[i], screens[i].getName(), next.getComponent().getClassName());
		}
	}
}
