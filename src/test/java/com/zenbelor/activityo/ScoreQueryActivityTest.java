/*
 * Tests the score query for the logged-in student: first by course name, then a reset, then an
 * empty query. rows() is shared with PlaceQueryActivityTest. It waits for the list's adapter to be
 * set, because results are filled in after the list screen starts, and then returns the row texts.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.util.List;

public class ScoreQueryActivityTest extends AppTestBase {

	static List<String> rows(Activity a, int listId) {
		final ListView lv = (ListView) a.findViewById(listId);
		waitFor(() -> lv.getAdapter() != null);
		return texts(lv);
	}

	/** 按课程名称查出自己的成绩（不含别人的）；重置清空输入；空输入提示并列出自己全部的成绩（不沿用上次的条件） */
	@Test
	public void queryResetAndEmptyQuery() {
		// The static query map is reset before login, so this test starts with no stored condition
		// whatever ran before it.
		SessionApp.queryMap = null;
		Activity jx = loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "成绩查询");
		ScoreQueryActivity q = follow(jx, ScoreQueryActivity.class);

		type(q, R.id.query_kcm_text, "高等数学");
		q.findViewById(R.id.query_score_iv).performClick();
		List<String> mine = rows(follow(q, ScoreListActivity.class), R.id.score_list);
		assertTrue(mine.contains("课程：高等数学") && mine.contains("成绩：85分"));
		// 78分 is another course of this student and must be dropped by the course filter. 60分
		// belongs to someone else and must be dropped by the owner filter.
		assertFalse(mine.contains("成绩：78分") || mine.contains("成绩：60分"));

		q.findViewById(R.id.reset_score_iv).performClick();
		assertEquals("", text(q, R.id.query_kcm_text));
		q.findViewById(R.id.query_score_iv).performClick();
		assertEquals("查询自己全部的成绩数据", toast());
		List<String> all = rows(follow(q, ScoreListActivity.class), R.id.score_list);
		assertTrue(all.contains("成绩：85分") && all.contains("成绩：78分"));
		// Even with no condition, 60分 stays out, because the list is limited to the logged-in
		// user.
		assertFalse(all.contains("成绩：60分"));
	}
}
