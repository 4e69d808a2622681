/*
 * Robolectric test of the appointment board: it goes from the appointment post list to one post
 * with its existing bookings, then through the booking form. The form's checks run in order (time,
 * then place), so each press of send with the next field still empty shows the next prompt. It
 * ends by reading the new booking on screen and in the database.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.StandIn;

public class BbsYuekeListActivityTest extends AppTestBase {

	/** 约课帖列表 → 帖子及已有预约 → 约课（时间选择、提示）→ 新预约显示在帖子下 */
	@Test
	public void browseAppointmentsAndBook() {
		Activity jx = loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "导学约课");
		BbsYuekeListActivity list = follow(jx, BbsYuekeListActivity.class);
		// Reuses BbsListActivityTest.list, which waits for the adapter before the texts are
		// flattened.
		List<String> l = texts(BbsListActivityTest.list(list, R.id.yueke_list));
		assertEquals("英语口语辅导", l.get(1));
		assertTrue(l.contains("高数答疑约课") && l.contains("发帖人:王老师    课程：高等数学"));

		click(BbsListActivityTest.list(list, R.id.yueke_list), "高数答疑约课");
		BbsYuekeActivity post = follow(list, BbsYuekeActivity.class);
		List<String> b = texts(BbsListActivityTest.list(post, R.id.yueke_reply_list));
		assertEquals("本周可预约高数答疑，请写明时间和地点。", text(post, R.id.yueke_nr_text));
		assertEquals("发帖人：王老师    课程：高等数学", text(post, R.id.yueke_other_text));
		// A booking row is the place, five spaces, then the booked time.
		assertTrue(b.contains("图书馆二楼     2024-05-15 14:00"));

		assertEquals("约课", text(post, R.id.right_text));
		post.findViewById(R.id.right_text).performClick();
		final BbsYuekeReplyActivity form = follow(post, BbsYuekeReplyActivity.class);
		View send = form.findViewById(R.id.rp_button);
		send.performClick();
		assertEquals("请选择约课时间", toast());

		// The typed value only seeds the picker: clicking the field opens a dialog whose title
		// echoes the field's current text.
		type(form, R.id.yueke_sj_text, "2024-06-03 15:30");
		form.findViewById(R.id.yueke_sj_text).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("2024-06-03 15:30", shadowOf(picker).getTitle().toString());
		((EditText) form.findViewById(R.id.yueke_sj_text)).setText("");
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper's queued work so the dialog's button handler has updated the field
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-06-03 15:30", text(form, R.id.yueke_sj_text));
		send.performClick();
		assertEquals("请输入约课地点", toast());

		type(form, R.id.yueke_dd_text, "教学楼305");
		type(form, R.id.yueke_nr_text, "请讲一下导数");
		send.performClick();
		// A started activity shows that the booking was saved and the post page is being reopened.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertTrue(toast().length() > 0);
		List<String> after = texts(BbsListActivityTest.list(follow(form, BbsYuekeActivity.class), R.id.yueke_reply_list));
		assertTrue(after.contains("教学楼305     2024-06-03 15:30"));
		// The earlier booking is still listed, so the new one is added and does not replace it.
		assertTrue(after.contains("图书馆二楼     2024-05-15 14:00"));
		// The optional note is stored in nr, found by the place and the creator id.
		assertEquals("请讲一下导数", StandIn.scalar("select nr from S_BBS_YUEKE_REPLY where dd = ? and cjryid = ?", "教学楼305", "user-student"));
	}
}
