/*
 * Checks NewCoursewareActivity as reached from the full course list. It covers the course text,
 * learned time, and the chapter, homework and exam lists. Homework and exam rows must launch the
 * right screens and record their ids both in the intent and in SessionApp. A second test enrols
 * the student through the confirmation dialog, then checks the enrolment in the database and on
 * LessonActivity. openCourse waits for the exam list's adapter so that callers can click exam rows
 * at once.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandIn;

public class NewCoursewareActivityTest extends AppTestBase {

	/** 在全部课程中点课程，等课程详情出来 */
	static NewCoursewareActivity openCourse(String name) {
		final NewCoursewareActivity page = AllCurriculumTest.openCourse(name);
		final ListView exams = (ListView) page.findViewById(R.id.lv_kaoshilist);
		waitFor(() -> exams.getAdapter() != null);
		return page;
	}

	/** 课程详情：课程、已学时长、章节、作业、考试；作业行和考试行打开对应试卷 */
	@Test
	public void coursePageShowsChaptersHomeworkAndExams() {
		NewCoursewareActivity page = openCourse("会计基础");
		assertEquals("会计基础", text(page, R.id.tv_xueke));
		assertTrue(text(page, R.id.tv_kechengjieshao).contains("借贷记账法"));
		assertTrue(text(page, R.id.tv_yj_xuefen).startsWith("已学"));
		List<String> chapters = texts(page.findViewById(R.id.lv_kechenglist));
		assertTrue(chapters.toString(), chapters.contains("总论视频讲解") && chapters.contains("会计要素视频"));
		// 列表撑开到全部行的高度
		ListView lv = (ListView) page.findViewById(R.id.lv_kechenglist);
		assertTrue(lv.getLayoutParams().height > 0);

		click(page.findViewById(R.id.lv_zuoyelist), "第一章课后作业");
		Intent homework = shadowOf(page).getNextStartedActivity();
		assertEquals(HomeworkDetails.class.getName(), homework.getComponent().getClassName());
		assertEquals("hwA01", homework.getStringExtra("zuoyeid"));
		// The id must be set on the session as well as carried in the intent.
		assertEquals("hwA01", SessionApp.ZuoYeId);

		click(page.findViewById(R.id.lv_kaoshilist), "会计基础期末考试");
		Intent exam = shadowOf(page).getNextStartedActivity();
		assertEquals(MyExaminationSelectActivity2.class.getName(), exam.getComponent().getClassName());
		assertEquals("exA01", exam.getStringExtra("kaoshiidid"));
		assertEquals("exA01", SessionApp.shijuanid);
	}

	/** 选修没有章节的课程：确认后选的是这门课，对话框关闭，课程出现在我的课程中 */
	@Test
	public void electiveConfirmEnrolsStudent() {
		final NewCoursewareActivity page = openCourse("经济法基础");
		// Tapping tv_yj_xuanxiu opens a confirmation dialog.
		page.findViewById(R.id.tv_yj_xuanxiu).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clicking dialog_black_black confirms the enrolment and dismisses the dialog.
		dialog.findViewById(R.id.dialog_black_black).performClick();
		assertFalse(dialog.isShowing());
		// The enrolment is written asynchronously; a count of exactly one l_learn row for stu001
		// and kcA03 also rules out a duplicate.
		waitFor(() -> "1".equals(StandIn.scalar("select count(1) from l_learn where xsid = ? and kcid = ?", "stu001", "kcA03")));

		// 返回移动课堂，我的课程中有了这门课
		page.findViewById(R.id.return_button).performClick();
		LessonActivity hub = follow(page, LessonActivity.class);
		final ListView lv = (ListView) hub.findViewById(R.id.lv_lesson);
		// The hub reloads my courses, so the newly enrolled course must appear there.
		waitFor(() -> lv.getAdapter() != null && texts(lv).contains("经济法基础"));
	}
}
