/*
 * From the hub, opens MyExamActivity and checks several things. Only exam rows are listed. A
 * recycled row launches its own exam. An exam still being graded only shows a toast. A scored exam
 * opens MyExaminationSelectActivity with its questions on successive pages. page and press come
 * from HomeworkDetailsTest, and reused comes from CoursewareActivityTest.
 */
package com.zenbelor.activityo;

import static com.zenbelor.activityo.HomeworkDetailsTest.page;
import static com.zenbelor.activityo.HomeworkDetailsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.util.List;

public class MyExamActivityTest extends AppTestBase {

	/** 移动课堂 → 我的考试：只列考试成绩；已评分的打开考试回顾，评分中的提示正在评分；返回到移动课堂 */
	@Test
	public void myExamsListScoresAndOpenReview() {
		LessonActivity hub = LessonActivityTest.openHub();
		click(hub.findViewById(R.id.Lesson_include), "我的考试");
		final MyExamActivity list = follow(hub, MyExamActivity.class);
		assertEquals("我的考试", text(list, R.id.app_title));
		final ListView lv = (ListView) list.findViewById(R.id.lv_lesson);
		waitFor(() -> lv.getAdapter() != null);
		List<String> rows = texts(lv);
		// The tab character in the score text is part of the expected row string.
		assertTrue(rows.toString(), rows.contains("会计基础期中考试") && rows.contains("未通过，分数：\t55"));
		assertTrue(rows.toString(), rows.contains("计算机应用期中考试") && rows.contains("正在评分"));
		// Homework rows such as 第二章课后作业 must not appear in the exam list.
		assertTrue(rows.toString(), !rows.contains("第二章课后作业"));

		// 滚动时复用的行显示并打开它现在这一行的考试
		View row = CoursewareActivityTest.reused(lv, 0, 1);
		// Checking both the text and the launched exam id shows that the recycled view was
		// rebound, not just relabelled.
		assertTrue(texts(row).contains("未通过，分数：\t55"));
		row.performClick();
		// The launched intent carries the exam id under the key kaoshiidid.
		assertEquals("exA02", shadowOf(list).getNextStartedActivity().getStringExtra("kaoshiidid"));

		click(lv, "计算机应用期中考试");
		assertEquals("正在评分中......", toast());
		assertNull(shadowOf(list).getNextStartedActivity());

		click(lv, "会计基础期中考试");
		// Opening a scored exam also stores its id in SessionApp.shijuanid.
		assertEquals("exA02", SessionApp.shijuanid);
		MyExaminationSelectActivity review = follow(list, MyExaminationSelectActivity.class);
		assertEquals("考试回顾", text(review, R.id.app_title));
		page(review, "1：【期中】资产是企业拥有或控制的资源。");
		// Two presses skip the first single-choice page; numbering restarts with each question
		// type, as the titles 2 and then 1 show.
		press(review, R.id.main_next);
		press(review, R.id.main_next);
		page(review, "2：【期中】所有者权益等于");
		press(review, R.id.main_next);
		page(review, "1：【期中】会计等式涉及的要素有");
		press(review, R.id.main_next);
		page(review, "1：【期中】简述会计等式。");

		list.findViewById(R.id.return_button).performClick();
		// The return button explicitly starts LessonActivity.
		assertEquals(LessonActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
