/*
 * Robolectric test of the contact directory: teachers are grouped by department and students by
 * class, a tap on a person records who was chosen in SessionApp, and a name search replaces the
 * tree with the matches. The test presets SessionApp.isStudent to check that the screen still
 * opens on the teacher tab.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;

public class ContactActivityTest extends AppTestBase {

	/** 通讯名录：教师按部门、学生按班级列出，按姓名查询，点人打开个人信息 */
	@Test
	public void browsesTeachersAndStudentsAndOpensPerson() {
		// 上次停在学生页签：再进入时仍先列教师
		SessionApp.isStudent = true;
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "通讯名录");
		ContactActivity contact = follow(work, ContactActivity.class);
		final ListView tree = (ListView) contact.findViewById(R.id.contact_tree);
		// Waits until the tree both exists and has rows, because the department list loads after
		// the screen opens.
		waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
		// 名录的 SQL 不排序：部门的先后随数据库的执行计划
		assertTrue(texts(tree).containsAll(java.util.Arrays.asList("教务处", "办公室")));
		click(tree, "教务处");
		// After a department is expanded, a person row shows the role and a phone number.
		assertTrue(texts(tree).contains("教师  13800000001"));
		click(tree, "王老师");
		// Before PersonActivity opens, the tap records the id and a type code, 2 for a teacher
		// here and 1 for a student below.
		assertEquals(PersonActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
		assertEquals("user-teacher", SessionApp.peopleid);
		assertEquals("2", SessionApp.peopletype);

		// Switching to the student tab reloads the tree with classes, so the test waits for the
		// class row.
		click(contact.findViewById(R.id.stu_clazz_text), "学生");
		waitFor(() -> texts(tree).contains("2024级会计一班"));
		click(tree, "2024级会计一班");
		click(tree, "李同学");
		assertEquals(PersonActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
		assertEquals("user-student", SessionApp.peopleid);
		assertEquals("1", SessionApp.peopletype);

		EditText query = (EditText) contact.findViewById(R.id.query_people_text);
		query.setText("张");
		// The search runs on the IME send action; one surname matches nobody and the other matches
		// exactly one person.
		query.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> tree.getAdapter().getCount() == 0);
		query.setText("李");
		query.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> tree.getAdapter().getCount() == 1);
		// Search results replace the grouped tree, so department rows are gone.
		assertFalse(texts(tree).contains("教务处"));
	}
}
