/*
 * Tests the exam-room query screen, opened from the teaching menu after a student login. It runs a
 * query by name, then a reset, then an empty query. Result rows are read through
 * ScoreQueryActivityTest.rows, which waits for the list adapter before reading. Each result list
 * is checked to hold only the logged-in student's rooms.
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

public class PlaceQueryActivityTest extends AppTestBase {

	/** 按姓名查出自己的考场；重置清空；空输入提示并列出自己全部的考场（不含别人的） */
	@Test
	public void queryResetAndEmptyQuery() {
		// The static query map is cleared before login, so a condition left in it by another test
		// cannot change what this query shows.
		SessionApp.queryMap = null;
		Activity jx = loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "考场查询");
		PlaceQueryActivity q = follow(jx, PlaceQueryActivity.class);

		type(q, R.id.query_kskm_text, "李同学");
		q.findViewById(R.id.query_place_iv).performClick();
		List<String> mine = ScoreQueryActivityTest.rows(follow(q, PlaceListActivity.class), R.id.place_list);
		assertTrue(mine.contains("课程：大学英语") && mine.contains("考试日期：2024-06-21")
				&& mine.contains("考试时间：14:00-16:00") && mine.contains("教室：教学楼102") && mine.contains("考试方式：开卷"));
		// 教学楼103 belongs to another person's exam, so its absence shows the results are limited to
		// the logged-in student.
		assertFalse(mine.contains("教室：教学楼103"));

		q.findViewById(R.id.reset_place_iv).performClick();
		assertEquals("", text(q, R.id.query_kskm_text));
		// An empty query still opens the list, after a toast saying all of the student's own rooms
		// will be listed.
		q.findViewById(R.id.query_place_iv).performClick();
		assertEquals("查询自己全部的考场", toast());
		List<String> all = ScoreQueryActivityTest.rows(follow(q, PlaceListActivity.class), R.id.place_list);
		assertTrue(all.contains("教室：教学楼101") && all.contains("教室：教学楼102"));
		assertFalse(all.contains("教室：教学楼103"));
	}
}
