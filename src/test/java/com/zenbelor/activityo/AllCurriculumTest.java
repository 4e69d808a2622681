/*
 * Tests the course list. openCourse goes from the mobile classroom hub to the list of all courses,
 * checks the list content, and item-clicks the course whose NAME matches, then builds the course
 * page it started.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.activityo.adapter.AllKeChenAdapter;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

public class AllCurriculumTest extends AppTestBase {

	/** 从移动课堂打开全部课程，点未学的课程进入课程详情 */
	static NewCoursewareActivity openCourse(String name) {
		LessonActivity hub = LessonActivityTest.openHub();
		click(hub.findViewById(R.id.Lesson_include), "全部课程");
		AllCurriculum all = follow(hub, AllCurriculum.class);
		final ListView lv = (ListView) all.findViewById(R.id.lv_lesson);
		waitFor(() -> lv.getAdapter() != null);
		List<String> rows = texts(lv);
		// The row texts are passed as the message, so a failing check prints what the list showed.
		assertTrue(rows.toString(), rows.contains("会计基础") && rows.contains("经济法基础") && rows.contains("4学分"));
		// 像用户一样点已画出的那一行：不为点击再画行（画行会改写 SessionApp.kcid）
		JSONArray courses = ((AllKeChenAdapter) lv.getAdapter()).array;
		for (int i = 0; i < courses.length(); i++) {
			if (name.equals(courses.optJSONObject(i).optString("NAME"))) {
				// The item click passes a null view and uses the position as both position and id.
				// If several courses share the name, each is clicked, and follow takes the first
				// screen started.
				lv.performItemClick(null, i, i);
			}
		}
		return follow(all, NewCoursewareActivity.class);
	}

	@Test
	public void allCoursesListOpensCoursePage() {
		NewCoursewareActivity page = openCourse("经济法基础");
		// subjectid is set by the item click from the chosen course.
		assertEquals("kcA03", SessionApp.subjectid);
		// 列表绑定行时写入的学生id仍是登录的学生
		assertEquals("stu001", SessionApp.studentid);
		// The course name reaches the page title only after the page loads its data.
		waitFor(() -> "经济法基础".equals(text(page, R.id.tv_xueke)));
	}
}
