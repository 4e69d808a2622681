/*
 * Robolectric tests of the personal card screen, reached from a logged-in screen through its
 * right-hand title button. The private open helper clicks that button, follows the started
 * PersonActivity and waits until the name field has text before returning it. The teacher test
 * checks each labelled field. It also checks that tapping the phone number first shows a
 * confirmation dialog, and that the dialog's confirm button starts an ACTION_CALL intent for that
 * number. The student test checks that the same view ids carry student labels.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PersonActivityTest extends AppTestBase {

	private PersonActivity open(Activity from) {
		from.findViewById(R.id.right_frist_button).performClick();
		final PersonActivity person = follow(from, PersonActivity.class);
		// Waiting for a non-empty name means the assertions read filled-in fields rather than the
		// layout's initial text.
		waitFor(() -> text(person, R.id.user_name_text).length() > 0);
		return person;
	}

	@Test
	public void teacherCardAndPhoneCallAsksFirst() {
		PersonActivity person = open(loginAs(TEACHER, PASSWORD));
		assertEquals("姓名：王老师", text(person, R.id.user_name_text));
		assertEquals("工号：teacher", text(person, R.id.user_number_text));
		assertEquals("部门：教务处", text(person, R.id.dept_text));
		assertEquals("电话号码：13800000001", text(person, R.id.tel_text));
		assertEquals("职务：班主任", text(person, R.id.role_text));

		// The call must not start on the click itself: a dialog asking first is expected, and only
		// after 确定 is pressed is the next started activity the call.
		person.findViewById(R.id.tel_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否拨打电话？"));
		click(dialog.getWindow().getDecorView(), "确定");
		Intent call = shadowOf(person).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void studentCard() {
		PersonActivity person = open(loginAs(STUDENT, PASSWORD));
		// Same view ids as the teacher card, but the label prefixes follow the role: the number
		// becomes a student number and the department becomes a class.
		assertEquals("学号：student", text(person, R.id.user_number_text));
		assertEquals("班级：2024级会计一班", text(person, R.id.dept_text));
		assertEquals("身份：学生", text(person, R.id.role_text));
	}
}
