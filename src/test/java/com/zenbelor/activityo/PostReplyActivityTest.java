/*
 * Tests reading a forum post and replying to it, entering through BbsListActivityTest.openTopic
 * and reusing its list helper. After the post body, the poster line and the existing reply are
 * checked, the title-bar send button is pressed first with an empty field and then with text. A
 * successful reply restarts PostReplyActivity. The new reply is then checked in the restarted
 * page's list, and the post's reply count hts is checked in s_bbs_post.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.List;

import standin.StandIn;

public class PostReplyActivityTest extends AppTestBase {

	/** 打开帖子看内容和回帖；空回复给提示；回复后页面重开，新回帖在列表中，回帖数加一 */
	@Test
	public void readPostAndReply() {
		BbsPostListActivity posts = BbsListActivityTest.openTopic("学习交流");
		click(BbsListActivityTest.list(posts, R.id.post_list), "高数复习方法");
		final PostReplyActivity post = follow(posts, PostReplyActivity.class);
		List<String> r = texts(BbsListActivityTest.list(post, R.id.repty_list));
		assertEquals("大家是怎么复习高等数学的？", text(post, R.id.post_nr_text));
		assertEquals("发帖人：student    发帖时间：2024-05-10 10:00", text(post, R.id.post_other_text));
		assertTrue(r.contains("多做历年真题。") && r.contains("回帖人:teacher    回帖时间：2024-05-10 12:00"));

		View send = post.findViewById(R.id.right_frist_button);
		// The first press, with the reply field empty, must only produce the enter-content toast.
		send.performClick();
		assertEquals("请输入内容", toast());
		type(post, R.id.reply_nr_text, "谢谢老师");
		send.performClick();
		// The reply is sent in the background, so the test waits until the page has started its
		// own restart. Only then does it read the toast, whose exact wording is not pinned.
		waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
		assertTrue(toast().length() > 0);
		PostReplyActivity again = follow(post, PostReplyActivity.class);
		List<String> after = texts(BbsListActivityTest.list(again, R.id.repty_list));
		// The new reply's text is expected at index 1 and its author line at index 2; the time is
		// only checked as a prefix because it is the moment of posting.
		assertEquals("谢谢老师", after.get(1));
		assertTrue(after.get(2).startsWith("回帖人:student    回帖时间："));
		// The post's reply count hts must read 2 after this single reply.
		assertEquals("2", StandIn.scalar("select hts from s_bbs_post where id = ?", "tc-post1"));
	}
}
