/*
 * Robolectric tests of the "my course" page with its three lists: courseware, homework and exams.
 * openMyCourse waits for all three adapters before a test reads any of them. reused imitates row
 * recycling during scrolling to check that a reused row shows and opens its current item. The last
 * test plays a tapped video and checks that the learnt time is saved under that video.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.StandIn;

public class CoursewareActivityTest extends AppTestBase {

	/** 在移动课堂点我的课程，等课程页的三个列表出来 */
	static CoursewareActivity openMyCourse(String name) {
		LessonActivity hub = LessonActivityTest.openHub();
		click(hub.findViewById(R.id.lv_lesson), name);
		CoursewareActivity page = follow(hub, CoursewareActivity.class);
		// Each list loads on its own, so every adapter is awaited before the page is returned.
		for (int id : new int[] { R.id.courseware_list, R.id.courseware_list2, R.id.courseware_list3 }) {
			final ListView lv = (ListView) page.findViewById(id);
			waitFor(() -> lv.getAdapter() != null);
		}
		return page;
	}

	/** 我的课程：课程、主讲教师，课件（文档是书的图片）、作业（点行打开该作业）、考试及我的成绩；返回回到移动课堂 */
	@Test
	public void myCourseShowsCoursewareHomeworkAndExams() {
		CoursewareActivity page = openMyCourse("会计基础");
		assertEquals("会计基础", text(page, R.id.course_subjectsName_text));
		assertTrue(text(page, R.id.course_subjectsContent_text).contains("借贷记账法"));
		assertEquals("主讲教师：王老师", text(page, R.id.course_teacherName_text));
		ListView wares = (ListView) page.findViewById(R.id.courseware_list);
		// Each courseware row adds two texts, a title and its chapter, so six texts means three
		// rows.
		assertEquals(Arrays.asList("总论视频讲解", "第一章 总论", "会计要素视频", "第二章 会计要素", "会计要素讲义", "第二章 会计要素"),
				texts(wares));
		// Row 2 is the document courseware, and its picture must come from the book drawable
		// resource.
		ImageView pic = (ImageView) wares.getAdapter().getView(2, null, wares).findViewById(R.id.courseware_pic);
		assertEquals(R.drawable.book_pic, shadowOf(pic.getDrawable()).getCreatedFromResId());
		// The courseware list is laid out with an explicit positive height.
		assertTrue(wares.getLayoutParams().height > 0);
		ListView homework = (ListView) page.findViewById(R.id.courseware_list2);
		assertEquals(Arrays.asList("第一章课后作业", "第二章课后作业"), texts(homework));
		// 画出所有行后点第一行，打开并记下的是第一份作业（交卷用 SessionApp.ZuoYeId）
		View first = homework.getAdapter().getView(0, null, homework);
		homework.getAdapter().getView(1, null, homework);
		first.performClick();
		// The homework id is both passed as the "zuoyeid" extra and kept in SessionApp.ZuoYeId for
		// submitting.
		assertEquals("hwA01", shadowOf(page).getNextStartedActivity().getStringExtra("zuoyeid"));
		assertEquals("hwA01", SessionApp.ZuoYeId);
		List<String> exams = texts(page.findViewById(R.id.courseware_list3));
		// The exam list is printed in the failure message; the score text has a tab between the
		// label and the number.
		assertTrue(exams.toString(), exams.contains("会计基础期末考试") && exams.contains("未通过，分数：\t55"));

		page.findViewById(R.id.return_button).performClick();
		// Return explicitly starts LessonActivity.
		assertEquals(LessonActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	/** 列表滚动时，第 from 行的视图被复用来显示第 to 行 */
	static View reused(View list, int from, int to) {
		ListView lv = (ListView) list;
		// Builds the row for position from, then passes that view as convertView for position to;
		// reused(list, 0, 1) gives row 0's view rebound to row 1.
		return lv.getAdapter().getView(to, lv.getAdapter().getView(from, null, lv), lv);
	}

	/** 滚动时复用的作业行、考试行显示并打开的是它现在这一行 */
	@Test
	public void recycledRowsShowAndOpenTheirOwnItem() {
		CoursewareActivity page = openMyCourse("会计基础");
		View row = reused(page.findViewById(R.id.courseware_list2), 0, 1);
		assertTrue(texts(row).contains("第二章课后作业"));
		row.performClick();
		// A click on the recycled view opens hwA02, so its handler follows the row it now shows,
		// not the one it was built for.
		assertEquals("hwA02", shadowOf(page).getNextStartedActivity().getStringExtra("zuoyeid"));
		row = reused(page.findViewById(R.id.courseware_list3), 1, 0);
		// A rebound exam row shows the exam name, the course and an empty third text.
		assertEquals(Arrays.asList("会计基础期末考试", "会计基础", ""), texts(row));
		row.performClick();
		// Exams use the extra key "kaoshiidid".
		assertEquals("exA01", shadowOf(page).getNextStartedActivity().getStringExtra("kaoshiidid"));
	}

	/** 点不是最后一行的视频，播放后返回：学到的时间记在这个视频下 */
	@Test
	public void tappedVideoKeepsItsLearntTime() throws Exception {
		CoursewareActivity page = openMyCourse("会计基础");
		// 课程页已画出全部课件行；点第一行 总论视频讲解（kjA01）
		((ListView) page.findViewById(R.id.courseware_list)).performItemClick(null, 0, 0);
		final int learnt = VideoPlayActivityTest.playAndLeave(page);
		// The saved sc for kjA01 and this student must match the time returned by playAndLeave; it
		// is written after leaving, hence the wait.
		waitFor(() -> String.valueOf(learnt).equals(StandIn.scalar(
				"select sc from l_lrean_courseware where kjid = ? and xsid = ?", "kjA01", "stu001")));
	}
}
