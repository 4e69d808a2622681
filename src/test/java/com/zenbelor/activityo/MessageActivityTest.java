/*
 * Checks the inbox in MessageActivity. Its first page holds ten messages. Opening one in
 * MessageFormActivity shows its content and sets its read time in the database. After returning,
 * an idle scroll at the end of the list loads the remaining messages. MessageActivity is built
 * through an ActivityController so that the test can pause and resume it around the detail screen.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.session.SessionApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIn;

public class MessageActivityTest extends AppTestBase {

	/** 收件箱：收到的消息分页列出；点一条打开内容并记为已读，回到列表后滚到底仍加载下一页 */
	@Test
	public void inboxPagesAndOpensMessageMarkingItRead() {
		SessionApp.issend = true;
		Activity jx = loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "消息中心");
		// Building from the queued intent, instead of calling follow, gives a controller that can
		// pause and resume the inbox.
		ActivityController<MessageActivity> ic = Robolectric.buildActivity(MessageActivity.class,
				shadowOf(jx).getNextStartedActivity()).setup();
		MessageActivity inbox = ic.get();
		final ListView lv = (ListView) inbox.findViewById(R.id.message_list);
		waitFor(() -> lv.getAdapter() != null);
		// The final count comes from the database, so the last wait matches however many messages
		// the data holds.
		int total = Integer.parseInt(StandIn.scalar("select count(1) from s_message where jsrid = ?", "user-student"));
		assertEquals(10, lv.getAdapter().getCount());
		// The row shows the subject cut short with "...", so the click below uses the shortened
		// text.
		assertTrue(texts(lv).contains("第12周学习提醒：请..."));

		// ydsj is null before the message is opened and non-null afterwards; that change is how
		// reading marks the message.
		assertNull(StandIn.scalar("select ydsj from s_message where id = ?", "tc-msg12"));
		click(lv, "第12周学习提醒：请...");
		// Pausing follows the lifecycle the inbox goes through when another screen covers it.
		ic.pause();
		MessageFormActivity form = follow(inbox, MessageFormActivity.class);
		waitFor(() -> text(form, R.id.message_form_nr_text).length() > 0);
		assertEquals("第12周学习提醒：请按时完成作业", text(form, R.id.message_form_nr_text));
		assertEquals("王老师", text(form, R.id.message_form_fsr_text));
		assertEquals("2024-05-24 08:00", text(form, R.id.message_form_fssj_text));
		assertNotNull(StandIn.scalar("select ydsj from s_message where id = ?", "tc-msg12"));
		form.finish();
		ic.resume();

		// 列表全部显示时停止滚动：加载下一页
		lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 1080, 100000);
		// The listener is read from the private ListView field so that the test can call it
		// directly instead of scrolling.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
		scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> lv.getAdapter().getCount() == total);
	}
}
