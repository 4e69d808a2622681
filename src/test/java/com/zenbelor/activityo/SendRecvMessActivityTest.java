/*
 * Tests the message centre: first the sent view shown on opening, then the inbox. The expected
 * sent row count is computed from s_message as the number of distinct content and send-time pairs
 * sent by the teacher, capped at 10. A message sent to several people therefore shows as one row
 * with a head count. Opening an inbox row fills MessageFormActivity and sets the message's read
 * time ydsj.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import standin.StandIn;

public class SendRecvMessActivityTest extends AppTestBase {

	/** 消息中心：发件按内容合并并显示人数；收件页打开一条消息并记为已读 */
	@Test
	public void showsSentAndReceivedAndMarksOpenedRead() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "消息中心");
		SendRecvMessActivity mess = follow(work, SendRecvMessActivity.class);
		final ListView lv = (ListView) mess.findViewById(R.id.message_list);
		waitFor(() -> lv.getAdapter() != null);
		int sent = Integer.parseInt(StandIn.scalar("select count(distinct nr, fssj) from s_message where fsrid = ?", "user-teacher"));
		// For example, 12 distinct sends would show 10 rows, while 3 would show 3.
		assertEquals(Math.min(sent, 10), lv.getAdapter().getCount());
		// Row texts are cut short and end in an ellipsis, so the expected strings include it.
		assertTrue(texts(lv).contains("请各位同学按时参加期..."));
		assertTrue(texts(lv).contains("2人"));

		click(mess.findViewById(R.id.recv_message_text), "收件箱");
		waitFor(() -> texts(lv).contains("请于周五前提交课程总..."));
		// ydsj is null before the row is opened and non-null after, which shows that opening marks
		// the message read.
		assertNull(StandIn.scalar("select ydsj from s_message where id = ?", "o2-msg3"));
		click(lv, "请于周五前提交课程总...");
		MessageFormActivity form = follow(mess, MessageFormActivity.class);
		waitFor(() -> text(form, R.id.message_form_nr_text).length() > 0);
		assertEquals("教务处", text(form, R.id.message_form_fsr_text));
		assertEquals("2024-06-06 09:00", text(form, R.id.message_form_fssj_text));
		assertNotNull(StandIn.scalar("select ydsj from s_message where id = ?", "o2-msg3"));
	}
}
