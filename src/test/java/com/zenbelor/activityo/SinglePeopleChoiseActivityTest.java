/*
 * Tests the single-person chooser behind the reviewer field of the application form. openChooser
 * opens the commit form for the 病假一天 application and clicks the reviewer field. choose waits for a
 * department row, expands it, clicks a person and confirms; other tests use it. The test checks
 * that people sit under their own departments even though the two departments share a sort number.
 * It also checks the tip when no one is chosen, and search by name.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SinglePeopleChoiseActivityTest extends AppTestBase {

	/** 在人员树中展开部门、点人员、点确定 */
	static void choose(SinglePeopleChoiseActivity chooser, String dept, String name) {
		final ListView tree = (ListView) chooser.findViewById(R.id.single_people_tree);
		waitFor(() -> tree.getAdapter() != null && texts(tree).contains(dept));
		click(tree, dept);
		click(tree, name);
		chooser.findViewById(R.id.single_people_button).performClick();
	}

	static SinglePeopleChoiseActivity openChooser() {
		ApplyCommitFormActivity form = ApplyCommitFormActivityTest.openCommit("病假一天");
		form.findViewById(R.id.apply_shry_text).performClick();
		return follow(form, SinglePeopleChoiseActivity.class);
	}

	/** 人员挂在各自的部门下（两个部门排序号相同）；按姓名查询；未选人时提示 */
	@Test
	public void groupsPeopleByDepartmentSearchesAndRequiresChoice() {
		SinglePeopleChoiseActivity chooser = openChooser();
		final ListView tree = (ListView) chooser.findViewById(R.id.single_people_tree);
		waitFor(() -> tree.getAdapter() != null);
		click(tree, "教务处");
		List<String> shown = texts(tree);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王老师", "刘老师")));
		assertFalse(shown.toString(), shown.contains("张主任"));
		// Expanding 办公室 shows 张主任 and no longer shows 王老师, so opening one department closes the
		// other.
		click(tree, "办公室");
		shown = texts(tree);
		assertTrue(shown.toString(), shown.contains("张主任"));
		assertFalse(shown.toString(), shown.contains("王老师"));

		// Only departments have been clicked so far, and that expands them without choosing
		// anyone.
		chooser.findViewById(R.id.single_people_button).performClick();
		assertEquals("请选择人员", toast());

		EditText query = (EditText) chooser.findViewById(R.id.query_people_text);
		query.setText("刘");
		// The search runs on the keyboard send action and returns the matching department
		// collapsed, as its only row.
		query.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> texts(tree).equals(Arrays.asList("教务处")));
		click(tree, "教务处");
		// Only 刘老师 appears under 教务处, because 王老师 does not match 刘.
		assertEquals(Arrays.asList("教务处", "刘老师"), texts(tree));
	}
}
