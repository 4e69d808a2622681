/*
 * Tests group SMS sending. Recipients are picked in MultiPeopleChoiseActivity, a tree whose group
 * rows, a class or a department, have a checkbox. Clicking a department row expands it to show its
 * people. Confirming finishes the chooser and puts the comma-joined names in the recipient field.
 * choose() opens the chooser and waits until the tree has loaded; check() clicks the checkbox of
 * the row with a given label. The tests cover a full send and its log rows, deselecting and
 * reselecting a class across openings, and the tips for missing input and an unreachable server.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.communication.CommunicationUtil;

import org.junit.Test;

import standin.StandIn;

public class SendSmsActivityTest extends AppTestBase {

	/** 短信群发：选一个班级全体和一位教师，输入内容发送，服务器记下每位收件人 */
	@Test
	public void choosesRecipientsAndSends() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "短信群发");
		SendSmsActivity sms = follow(work, SendSmsActivity.class);

		click(sms.findViewById(R.id.sms_sjr_add_text), "添加收件人");
		MultiPeopleChoiseActivity chooser = follow(sms, MultiPeopleChoiseActivity.class);
		final ListView tree = (ListView) chooser.findViewById(R.id.multi_people_tree);
		waitFor(() -> texts(tree).contains("2024级会计一班"));
		assertTrue(texts(tree).contains("教务处"));
		// check ticks the whole class. Clicking 教务处 expands it so 王老师 becomes a row, and clicking
		// that row adds him.
		check(tree, "2024级会计一班");
		click(tree, "教务处");
		click(tree, "王老师");
		chooser.findViewById(R.id.multi_people_button).performClick();
		assertTrue(chooser.isFinishing());
		// The teacher is listed before the class's student.
		assertEquals("王老师,李同学", text(sms, R.id.sms_sjr_text));

		type(sms, R.id.sms_nr_text, "明天下午开家长会");
		sms.findViewById(R.id.right_frist_button).performClick();
		waitFor(sms::isFinishing);
		// Two log rows for the two recipients, exactly one of them addressed to the student
		// reached through the class.
		assertEquals("2", StandIn.scalar("select count(1) from s_sms_log where nr = ?", "明天下午开家长会"));
		assertEquals("1", StandIn.scalar("select count(1) from s_sms_log where nr = ? and jsrid = ?", "明天下午开家长会", "user-student"));
		// After sending, the next started activity is WorkActivity.
		assertEquals(WorkActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
	}

	/** 再次打开选择页取消一个班级：该班学生的姓名不再留在收件人中 */
	@Test
	public void deselectingClassOnReopenDropsItsNames() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "短信群发");
		SendSmsActivity sms = follow(work, SendSmsActivity.class);
		ListView tree = choose(sms);
		check(tree, "2024级会计一班");
		((Activity) tree.getContext()).findViewById(R.id.multi_people_button).performClick();
		// The class alone yields only its one student.
		assertEquals("李同学", text(sms, R.id.sms_sjr_text));

		tree = choose(sms);
		// The class is still ticked from the first pick, so this click unticks it. The result
		// keeps only the teacher, so the class's names must be removed rather than left over from
		// before.
		check(tree, "2024级会计一班");
		click(tree, "教务处");
		click(tree, "王老师");
		((Activity) tree.getContext()).findViewById(R.id.multi_people_button).performClick();
		assertEquals("王老师", text(sms, R.id.sms_sjr_text));
	}

	/** 选了班级再加一位教师，取消班级后再选回：班级的学生仍在收件人中 */
	@Test
	public void reselectingClassAfterAddingTeacher() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "短信群发");
		SendSmsActivity sms = follow(work, SendSmsActivity.class);
		ListView tree = choose(sms);
		check(tree, "2024级会计一班");
		click(tree, "教务处");
		click(tree, "王老师");
		// The class is ticked, then unticked and ticked again after the teacher was added; both
		// the teacher and the class's student must remain.
		check(tree, "2024级会计一班");
		check(tree, "2024级会计一班");
		((Activity) tree.getContext()).findViewById(R.id.multi_people_button).performClick();
		assertEquals("王老师,李同学", text(sms, R.id.sms_sjr_text));
	}

	/**
	 * Waiting for the class row shows the tree has loaded. The returned list's context is the
	 * chooser, which callers use to press its confirm button.
	 */
	static ListView choose(SendSmsActivity sms) {
		click(sms.findViewById(R.id.sms_sjr_add_text), "添加收件人");
		MultiPeopleChoiseActivity chooser = follow(sms, MultiPeopleChoiseActivity.class);
		final ListView tree = (ListView) chooser.findViewById(R.id.multi_people_tree);
		waitFor(() -> texts(tree).contains("2024级会计一班"));
		return tree;
	}

	/** 没有收件人、没有内容、连不上服务器时提示，不发送 */
	@Test
	public void tipsForNoRecipientAndNoText() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "短信群发");
		SendSmsActivity sms = follow(work, SendSmsActivity.class);
		type(sms, R.id.sms_nr_text, "内容");
		sms.findViewById(R.id.right_frist_button).performClick();
		assertEquals("请选择收件人", toast());

		((TextView) sms.findViewById(R.id.sms_sjr_text)).setText("李同学");
		type(sms, R.id.sms_nr_text, "");
		sms.findViewById(R.id.right_frist_button).performClick();
		assertEquals("请输入短信内容", toast());

		// 连不上服务器时提示，本页留着
		type(sms, R.id.sms_nr_text, "内容");
		String url = CommunicationUtil.SUFFIX_URL;
		// Nothing is expected to accept connections on port 1 of the local host, so the send fails
		// to connect. The previous URL is restored in finally, even if the wait fails, so later
		// tests still reach the server.
		CommunicationUtil.SUFFIX_URL = "http://127.0.0.1:1/";
		try {
			sms.findViewById(R.id.right_frist_button).performClick();
			waitFor(() -> "无法连接到网络或当前网络不稳定，请检查！".equals(toast()));
		} finally {
			CommunicationUtil.SUFFIX_URL = url;
		}
		assertTrue(!sms.isFinishing());
		// No log rows at all after the three rejected sends.
		assertEquals("0", StandIn.scalar("select count(1) from s_sms_log"));
	}

	/** 点某行的勾选框 */
	static void check(ListView tree, String label) {
		// getView with a null convertView builds a fresh row from the adapter. Clicking that row's
		// checkbox therefore runs whatever listener the adapter attached, even though the row is
		// not the one shown in the list.
		for (int i = 0; i < tree.getAdapter().getCount(); i++) {
			View row = tree.getAdapter().getView(i, null, tree);
			if (label.equals(((TextView) row.findViewById(R.id.textView1)).getText().toString())) {
				row.findViewById(R.id.menu_last_ico).performClick();
				return;
			}
		}
		// The failure names the missing label instead of silently doing nothing.
		fail("no row " + label);
	}
}
