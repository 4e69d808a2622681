/*
 * Robolectric tests of answering homework in a paged view: page finds the pager page that shows a
 * given question, press clicks and lets the main looper finish the page change, and stored reads
 * the saved answers back by SQL. The tests answer judgement, single, multiple and essay pages in
 * order, submit, and compare the saved answer and type code of every question.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandIn;

public class HomeworkDetailsTest extends AppTestBase {

	/** 答题页中显示该题目的那一页（等它建好） */
	static View page(Activity a, final String title) {
		final ViewGroup pager = (ViewGroup) a.findViewById(R.id.main_viewpager);
		final View[] found = new View[1];
		// Each poll first advances the main looper by 20 ms so the pager can build its pages, then
		// looks for the child whose texts include the title.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (texts(pager.getChildAt(i)).contains(title)) {
					// The one-element array carries the match out of the lambda, which cannot
					// assign a local variable.
					found[0] = pager.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	static void press(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling after the click lets the page change and position label finish before anything is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 服务器存下的该学生该试卷的答案：题目id → 答案/题型 */
	static Map<String, String> stored(String paperId) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Map<String, String> r : StandIn.rows("select QUESTION_ID, STU_ANSWER, TMLX_DM from exam_paper_answer"
				+ " where PAPER_ID = ? and STU_ID = ? order by QUESTION_ID", paperId, "stu001")) {
			// Values are "answer/type code" in QUESTION_ID order, such as "A,D,E,F/3" for the
			// multiple-choice question.
			m.put(r.get("QUESTION_ID"), r.get("STU_ANSWER") + "/" + r.get("TMLX_DM"));
		}
		return m;
	}

	/**
	 * 课程页点作业，逐页作答判断、单选、多选、论述题，提交后服务器按所开试卷存下每题答案，作业变为评分中。
	 * 也覆盖：第二道判断选“对”不崩溃、单选页显示单选题、多选 E/F 选项、多选逗号分隔、
	 * 连续论述题各取本页答案、最后一页的论述题记在本题且题型为 4。
	 */
	@Test
	public void doHomeworkAndSubmitEveryQuestionType() {
		CoursewareActivity course = CoursewareActivityTest.openMyCourse("会计基础");
		click(course.findViewById(R.id.courseware_list2), "第一章课后作业");
		HomeworkDetails hw = follow(course, HomeworkDetails.class);
		assertEquals("作业内容", text(hw, R.id.app_title));

		// judge_button1 is stored as Y and judge_button2 as N, as the second test shows.
		page(hw, "1:会计的基本职能是核算和监督。").findViewById(R.id.judge_button1).performClick();
		press(hw, R.id.main_next);
		// Seven questions in all; the label is the current page over the total.
		assertEquals("2/7", text(hw, R.id.main_position));
		page(hw, "2:会计主体一定是法律主体。").findViewById(R.id.judge_button1).performClick();
		press(hw, R.id.main_next);

		// Numbering restarts at 1 for each question type, and these titles use a full-width colon.
		View single = page(hw, "1：会计核算的基本前提不包括");
		assertEquals("权责发生制", ((android.widget.TextView) single.findViewById(R.id.single_text4)).getText().toString());
		single.findViewById(R.id.single_button4).performClick();
		press(hw, R.id.main_next);
		page(hw, "2：我国会计年度的起止是").findViewById(R.id.single_button1).performClick();
		press(hw, R.id.main_next);

		View multi = page(hw, "1：下列属于会计要素的有");
		assertTrue(texts(multi).contains("收入") && texts(multi).contains("费用"));
		// Buttons 1, 4, 5 and 6 are stored as A,D,E,F, joined by commas without spaces.
		for (int id : new int[] { R.id.multi_button1, R.id.multi_button4, R.id.multi_button5, R.id.multi_button6 }) {
			multi.findViewById(id).performClick();
		}
		press(hw, R.id.main_next);

		((EditText) page(hw, "1：简述会计核算的基本前提。").findViewById(R.id.question_answer)).setText("四个前提");
		press(hw, R.id.main_next);
		// The second essay question is the last of the seven pages.
		assertEquals("7/7", text(hw, R.id.main_position));
		((EditText) page(hw, "2：简述权责发生制。").findViewById(R.id.question_answer)).setText("按归属期确认");
		press(hw, R.id.main_finish);
		waitFor(() -> "已经提交，请等待".equals(toast()));
		assertTrue(hw.isFinishing());

		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("tmH101", "Y/1");
		expected.put("tmH102", "Y/1");
		expected.put("tmH103", "D/2");
		expected.put("tmH104", "A/2");
		expected.put("tmH105", "A,D,E,F/3");
		expected.put("tmH106", "四个前提/4");
		expected.put("tmH107", "按归属期确认/4");
		// Type codes follow the page kinds: 1 judgement, 2 single choice, 3 multiple choice, 4
		// essay.
		assertEquals(expected, stored("hwA01"));
		assertEquals("0", StandIn.scalar("select SCORELEVEL from exam_score where PAPER_ID = ? and STU_ID = ?", "hwA01", "stu001"));
	}

	/** 没看到最后的论述题就提交：已作答的题照样交上去，所在这一页的答案也记在本题 */
	@Test
	public void submitBeforeLastPageSendsAnswersGiven() {
		CoursewareActivity course = CoursewareActivityTest.openMyCourse("会计基础");
		click(course.findViewById(R.id.courseware_list2), "第一章课后作业");
		HomeworkDetails hw = follow(course, HomeworkDetails.class);
		page(hw, "1:会计的基本职能是核算和监督。").findViewById(R.id.judge_button2).performClick();
		press(hw, R.id.main_next);
		page(hw, "2:会计主体一定是法律主体。").findViewById(R.id.judge_button1).performClick();
		press(hw, R.id.main_finish);
		waitFor(() -> "已经提交，请等待".equals(toast()));
		// Only the two judgement answers given before finishing are stored, in question order.
		assertEquals("{tmH101=N/1, tmH102=Y/1}", stored("hwA01").toString());
	}
}
