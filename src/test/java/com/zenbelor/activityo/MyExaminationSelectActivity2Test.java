/*
 * Covers the timed exam screen MyExaminationSelectActivity2 in three cases: answering and
 * submitting, automatic submission when time runs out, and a timeout when the paper has no
 * questions. openExam opens the screen from the course page and returns a controller so that a
 * test can destroy it later. sleep runs the main looper in real time so the countdown can tick.
 * Stored answers are read from the database through stored.
 */
package com.zenbelor.activityo;

import static com.zenbelor.activityo.HomeworkDetailsTest.press;
import static com.zenbelor.activityo.HomeworkDetailsTest.page;
import static com.zenbelor.activityo.HomeworkDetailsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandIn;

public class MyExaminationSelectActivity2Test extends AppTestBase {

	/** 课程页点考试，打开限时答题页 */
	static ActivityController<MyExaminationSelectActivity2> openExam() {
		CoursewareActivity course = CoursewareActivityTest.openMyCourse("会计基础");
		click(course.findViewById(R.id.courseware_list3), "会计基础期末考试");
		// The intent's target is checked before the activity is built, so a wrong route fails with
		// a class-name mismatch.
		Intent intent = shadowOf(course).getNextStartedActivity();
		assertEquals(MyExaminationSelectActivity2.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyExaminationSelectActivity2.class, intent).setup();
	}

	/**
	 * Idles the main looper about every 30 ms for the given wall-clock time so that timers posted
	 * to it can fire; an interrupt ends the wait early.
	 */
	static void sleep(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** 作答判断、单选，最后一页多选后交卷：答案按所开考试存到服务器；倒计时取回复顶层的 examTime（30 分钟） */
	@Test
	public void takeTimedExamAndSubmit() {
		ActivityController<MyExaminationSelectActivity2> c = openExam();
		final MyExaminationSelectActivity2 exam = c.get();
		// The start toast appears as soon as setup completes.
		assertEquals("请在规定时间内完成答题", toast());
		// 试卷没有论述题：判断题选“对”不再崩溃
		page(exam, "1:借贷记账法以“有借必有贷，借贷必相等”为记账规则。").findViewById(R.id.judge_button1).performClick();
		press(exam, R.id.main_next);
		page(exam, "1：资产负债表反映企业的").findViewById(R.id.single_button1).performClick();
		press(exam, R.id.main_next);
		android.view.View multi = page(exam, "1：下列属于流动资产的有");
		// Buttons 1, 2, 4 and 6 select A, B, D and F, which gives the stored value "A,B,D,F/3".
		for (int id : new int[] { R.id.multi_button1, R.id.multi_button2, R.id.multi_button4, R.id.multi_button6 }) {
			multi.findViewById(id).performClick();
		}
		press(exam, R.id.main_next);
		// Pressing next on the last page only shows a toast; it does not submit.
		assertEquals("已到最后一页，请提交", toast());
		// A display containing "29:5" falls in the first ten seconds of a 30-minute countdown,
		// between 29:59 and 29:50.
		waitFor(() -> text(exam, R.id.txttime).contains("29:5"));

		press(exam, R.id.main_finish);
		waitFor(() -> "已经提交，请等待".equals(toast()));
		assertTrue(exam.isFinishing());
		// Each stored value is the answer, a slash and a per-question number: Y/1 for the
		// judgment, A/2 for the single choice and A,B,D,F/3 for the multiple choice.
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("tmE101", "Y/1");
		expected.put("tmE102", "A/2");
		expected.put("tmE103", "A,B,D,F/3");
		assertEquals(expected, stored("exA01"));

		// 关闭页面后计时停止（不会到时再交一次）
		c.pause().stop().destroy();
		String shown = text(exam, R.id.txttime);
		sleep(2500);
		assertEquals(shown, text(exam, R.id.txttime));
	}

	/** 时间到：提示并自动交卷（1 分钟的考试，把本分钟剩下的秒数拨到 1 秒） */
	@Test
	public void examSubmitsItselfWhenTimeRunsOut() throws Exception {
		// EXAMTIME 1 makes this a one-minute exam.
		StandIn.exec("update exam_paper set EXAMTIME = 1 where ID = ?", "exA01");
		final MyExaminationSelectActivity2 exam = openExam().get();
		page(exam, "1:借贷记账法以“有借必有贷，借贷必相等”为记账规则。").findViewById(R.id.judge_button2).performClick();
		press(exam, R.id.main_next);
		// A display containing "0:5" shows that the one-minute countdown is in its first ten
		// seconds.
		waitFor(() -> text(exam, R.id.txttime).contains("0:5"));
		java.lang.reflect.Field seconds = MyExaminationSelectActivity2.class.getDeclaredField("miaotime");
		seconds.setAccessible(true);
		// Setting the private field miaotime to 1 leaves a single tick before the minute runs out.
		seconds.setInt(exam, 1);
		// 交卷回复可能紧接着弹出下一条提示，所以查所有弹出过的提示
		waitFor(() -> toast() != null && org.robolectric.shadows.ShadowToast.showedToast("考题答题时间到。。。已提交"));
		waitFor(() -> exam.isFinishing());
		// judge_button2 chose N, and the automatic submission stores it as "N/1".
		assertEquals("N/1", stored("exA01").get("tmE101"));
	}

	/** 考题已撤下的考试时间到：提示没有考题，页面不崩溃 */
	@Test
	public void examWithoutQuestionsRunsOutWithoutCrash() throws Exception {
		CoursewareActivity course = CoursewareActivityTest.openMyCourse("会计基础");
		// The paper is deleted after the course page has loaded but before the exam opens, so the
		// exam screen receives no questions.
		StandIn.exec("delete from exam_paper where ID = ?", "exA01");
		click(course.findViewById(R.id.courseware_list3), "会计基础期末考试");
		final MyExaminationSelectActivity2 exam = follow(course, MyExaminationSelectActivity2.class);
		// "59:5" shows that a 60-minute countdown runs even without questions.
		waitFor(() -> text(exam, R.id.txttime).contains("59:5"));
		// recLen 0 together with miaotime 1 forces the timeout on the next tick.
		for (String f : new String[] { "recLen", "miaotime" }) {
			java.lang.reflect.Field field = MyExaminationSelectActivity2.class.getDeclaredField(f);
			field.setAccessible(true);
			field.setInt(exam, f.equals("recLen") ? 0 : 1);
		}
		waitFor(() -> "考题还没上传不能进行操作".equals(toast()));
	}
}
