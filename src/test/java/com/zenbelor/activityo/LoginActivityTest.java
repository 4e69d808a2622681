/*
 * Covers login and logout. A student lands in JiaoxueActivity and a teacher in WorkActivity. Empty
 * fields and wrong credentials produce toasts. StartActivity restores a saved login, and logout
 * clears both SessionApp and the user info in SharePreUtils. The tests read the static SessionApp
 * fields directly, so each assertion reflects state that the activities left in that shared
 * object.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.SharePreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	@Test
	public void studentLogsInToTeachingTabAndServiceStarts() throws Exception {
		Activity next = loginAs(STUDENT, PASSWORD);
		assertTrue(next instanceof JiaoxueActivity);
		assertEquals("user-student", SessionApp.userid);
		assertEquals("李同学", SharePreUtils.getUserinfo().realname);
		// Login is expected to start a service that is addressed by action string rather than by
		// component.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.zenbelor.service.SystemService", service.getAction());
	}

	@Test
	public void teacherLogsInToOffice() {
		assertTrue(loginAs(TEACHER, PASSWORD) instanceof WorkActivity);
		// A teacher's usertype is "2"; savedLoginIsRestoredAtStart shows that a student's is "1".
		assertEquals("2", SessionApp.usertype);
	}

	@Test
	public void formTipsAndWrongPassword() {
		final LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.commit_button).performClick();
		assertEquals("请输入用户名", toast());
		type(login, R.id.login_user_text, TEACHER);
		login.findViewById(R.id.commit_button).performClick();
		assertEquals("请输入密码", toast());
		type(login, R.id.login_pwd_text, "wrong");
		login.findViewById(R.id.commit_button).performClick();
		waitFor(() -> "用户名或密码错误".equals(toast()));
		// 以反斜杠结尾的用户名同样只是查无此人
		ShadowToast.reset();
		// The Java literal ends in one backslash character; the wait expects the same not-found
		// message as a wrong password.
		type(login, R.id.login_user_text, "teacher\\");
		login.findViewById(R.id.commit_button).performClick();
		waitFor(() -> "用户名或密码错误".equals(toast()));
		// No activity launch and a null usertype show that neither failed attempt logged in.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(SessionApp.usertype);
	}

	@Test
	public void savedLoginIsRestoredAtStart() {
		loginAs(STUDENT, PASSWORD);
		// Clearing these fields leaves only what login saved, so StartActivity has to restore them
		// from that.
		SessionApp.username = null;
		SessionApp.userid = null;
		SessionApp.usertype = null;
		final StartActivity start = start(StartActivity.class);
		// peek leaves the intent queued; the wait only needs to know that StartActivity has
		// finished routing.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertEquals("student", SessionApp.username);
		assertEquals("user-student", SessionApp.userid);
		assertEquals("1", SessionApp.usertype);
	}

	@Test
	public void logoutClearsSessionAndTabsAskForLoginAgain() throws Exception {
		WorkActivity work = (WorkActivity) loginAs(TEACHER, PASSWORD);
		work.findViewById(R.id.right_frist_button).performClick();
		PersonActivity person = follow(work, PersonActivity.class);
		click(person.findViewById(R.id.right_text), "注销");
		follow(person, LoginActivity.class);
		assertNull(SessionApp.usertype);
		// Logout must also drop the saved user info; otherwise the restore path checked above
		// would still find it.
		assertNull(SharePreUtils.getUserinfo());
		MainActivity main = start(MainActivity.class);
		// With no session, the office button on MainActivity must route to LoginActivity.
		main.findViewById(R.id.yidongbanggong_button).performClick();
		follow(main, LoginActivity.class);
	}
}
