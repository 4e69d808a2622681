/*
 * Robolectric test of the student teaching menu: after login, background loads fill the student,
 * term, class and class name in SessionApp, the menu lists eight entries, and score query opens
 * from it.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

public class JiaoxueActivityTest extends AppTestBase {

	@Test
	public void menuShowsAndBackgroundLoadsFillSession() {
		JiaoxueActivity jx = (JiaoxueActivity) loginAs(STUDENT, PASSWORD);
		// These fields are filled after login, so the test waits for all three before reading
		// them.
		waitFor(() -> SessionApp.classId != null && SessionApp.termID != null && "2024级会计一班".equals(SessionApp.departname));
		assertEquals("stu001", SessionApp.studentid);
		assertEquals("team001", SessionApp.termID);
		assertEquals("clazz001", SessionApp.classId);
		ListView tree = (ListView) jx.findViewById(R.id.jiaoxue_menu_tree);
		// The menu has exactly eight entries.
		assertEquals(8, tree.getAdapter().getCount());
		assertTrue(texts(tree).contains("师生交流"));
		click(tree, "成绩查询");
		follow(jx, ScoreQueryActivity.class);
	}
}
