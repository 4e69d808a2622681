/*
 * Robolectric test of timetable search: a course keyword returns the matching entries for the
 * student's class, and reset clears the input so that a blank search lists the whole class
 * timetable with a hint toast and no other class's entries.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.util.List;

public class KbcxQueryActivityTest extends AppTestBase {

	/** 课表：按输入的课程查本班课表；重置后空输入列出本班全部课程，不含别班的 */
	@Test
	public void queryClassTimetableByCourse() {
		// Clearing classId first makes the wait below see the value loaded by this login.
		SessionApp.classId = null;
		Activity jx = loginAs(STUDENT, PASSWORD);
		waitFor(() -> SessionApp.classId != null);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "课表查询");
		KbcxQueryActivity q = follow(jx, KbcxQueryActivity.class);

		type(q, R.id.query_kc_text, "数学");
		q.findViewById(R.id.query_kbcx_iv).performClick();
		// rows from ScoreQueryActivityTest reads the loaded rows of the result list.
		List<String> rows = ScoreQueryActivityTest.rows(follow(q, KbcxListActivity.class), R.id.kbcx_list);
		assertTrue(rows.contains("课程：高等数学    方式：面授    时间：周一 8:00-9:40"));
		assertTrue(rows.contains("任课：赵老师    手机：13800000011    QQ：10011"));
		// The keyword search returns exactly three rows, including the course line and the teacher
		// line above.
		assertEquals(3, rows.size());

		q.findViewById(R.id.reset_kbcx_iv).performClick();
		assertEquals("", text(q, R.id.query_kc_text));
		q.findViewById(R.id.query_kbcx_iv).performClick();
		// An empty course field shows this hint and queries the whole class.
		assertEquals("查询本班全部的课表", toast());
		List<String> all = ScoreQueryActivityTest.rows(follow(q, KbcxListActivity.class), R.id.kbcx_list);
		assertTrue(all.contains("课程：大学英语    方式：网络    时间：周三 19:00-20:40"));
		assertTrue(all.contains("课程：高等数学    方式：面授    时间：周一 8:00-9:40"));
		// A Tuesday entry for the same course belongs to another class and must be left out.
		assertFalse(all.contains("课程：高等数学    方式：面授    时间：周二 8:00-9:40"));
	}
}
