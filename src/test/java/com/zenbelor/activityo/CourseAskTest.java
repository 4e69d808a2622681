/*
 * Robolectric test of classroom Q&A: from the mobile classroom it opens a course's questions, asks
 * a new one, checks that it was stored under the opened course and the student, and then returns
 * to see it listed.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

public class CourseAskTest extends AppTestBase {

	/** 课堂问答：我的课程 → 课程的问题 → 提问，问题记在打开的课程下并显示在列表中 */
	@Test
	public void askQuestionOnOpenedCourse() {
		// openHub from LessonActivityTest supplies the logged-in classroom hub.
		LessonActivity hub = LessonActivityTest.openHub();
		click(hub.findViewById(R.id.Lesson_include), "课堂问答");
		CourseAsk ask = follow(hub, CourseAsk.class);
		final ListView courses = (ListView) ask.findViewById(R.id.lv_lesson);
		// Waits for both course rows to be drawn as child views, because the first child is
		// clicked directly.
		waitFor(() -> courses.getChildCount() == 2);
		// 列表画出的最后一行是「计算机应用」，点第一行「会计基础」
		View first = courses.getChildAt(0);
		assertEquals("会计基础", ((TextView) first.findViewById(R.id.lesson_name_text)).getText().toString());
		first.performClick();
		// AskDetails is built through a controller so that its lifecycle can be driven again after
		// the question is asked.
		ActivityController<AskDetails> details = Robolectric.buildActivity(AskDetails.class,
				org.robolectric.Shadows.shadowOf(ask).getNextStartedActivity()).setup();
		final ListView asks = (ListView) details.get().findViewById(R.id.lv_asklist);
		waitFor(() -> asks.getAdapter() != null);
		assertTrue(texts(asks).contains("借贷记账法怎么理解？"));

		details.get().findViewById(R.id.right_frist_button).performClick();
		QuestionsActivity q = follow(details.get(), QuestionsActivity.class);
		type(q, R.id.ed_context, "资产和负债有什么区别？");
		q.findViewById(R.id.btn_isok).performClick();
		waitFor(() -> "提问成功，请等待老师的回答".equals(toast()));
		// The question form closes itself after the success toast.
		assertTrue(q.isFinishing());
		assertEquals("kcA01", StandIn.scalar("select KCID from exam_subject_question where WT = ?", "资产和负债有什么区别？"));
		assertEquals("stu001", StandIn.scalar("select XSID from exam_subject_question where WT = ?", "资产和负债有什么区别？"));

		// 回到问答列表，新问题显示出来
		details.pause().stop().restart().start().resume();
		// Going through restart and resume reloads the question list, which now includes the new
		// question.
		waitFor(() -> texts(asks).contains("资产和负债有什么区别？"));
	}
}
