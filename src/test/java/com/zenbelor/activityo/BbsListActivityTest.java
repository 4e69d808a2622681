/*
 * Robolectric tests of the student forum flow, which starts from the teaching menu and goes
 * through the topic list, a topic's post list and the post form. They check the rows on screen and
 * then read the saved topic count back with SQL. The list helper waits until a ListView has its
 * adapter before the rows are read; the appointment test in this package reuses it.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.List;

import standin.StandIn;

public class BbsListActivityTest extends AppTestBase {

	/**
	 * Returns the ListView with this id only once an adapter is attached, since the rows arrive
	 * after a load and reading earlier would find no adapter.
	 */
	static ListView list(Activity a, int id) {
		final ListView lv = (ListView) a.findViewById(id);
		waitFor(() -> lv.getAdapter() != null);
		return lv;
	}

	/** 学生从教学教务进入师生交流，再进入某个主题的帖子列表 */
	static BbsPostListActivity openTopic(String topic) {
		Activity jx = loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "师生交流");
		BbsListActivity topics = follow(jx, BbsListActivity.class);
		click(list(topics, R.id.bbs_list), topic);
		return follow(topics, BbsPostListActivity.class);
	}

	/** 主题列表（图片、帖子数，停用的不列）→ 帖子列表 → 发帖（先看提示）→ 新帖出现，主题帖子数加一 */
	@Test
	public void browseTopicsAndPublishPost() {
		Activity jx = loginAs(STUDENT, PASSWORD);
		click(jx.findViewById(R.id.jiaoxue_menu_tree), "师生交流");
		BbsListActivity topics = follow(jx, BbsListActivity.class);
		ListView tl = list(topics, R.id.bbs_list);
		List<String> t = texts(tl);
		assertTrue(t.contains("学习交流") && t.contains("帖子总数：2") && t.contains("校园生活"));
		assertFalse(t.contains("旧版块"));
		// Builds row 0 directly through the adapter to reach its image view, then polls until the
		// downloaded bitmap is 80 pixels wide.
		final ImageView pic = (ImageView) tl.getAdapter().getView(0, null, tl).findViewById(R.id.topic_pic);
		waitFor(() -> ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 80);

		click(tl, "学习交流");
		BbsPostListActivity posts = follow(topics, BbsPostListActivity.class);
		List<String> p = texts(list(posts, R.id.post_list));
		assertTrue(p.contains("高数复习方法") && p.contains("发帖人:student    回帖数：1"));

		posts.findViewById(R.id.right_frist_button).performClick();
		final PostFormActivity form = follow(posts, PostFormActivity.class);
		View send = form.findViewById(R.id.post_button);
		send.performClick();
		// With both fields empty, the subject is checked before the content, so the first press
		// reports the missing subject.
		assertEquals("请输入主题", toast());
		type(form, R.id.post_zt_text, "线性代数求助");
		send.performClick();
		assertEquals("请输入内容", toast());
		type(form, R.id.post_nr_text, "矩阵的秩怎么求？");
		send.performClick();
		// The form opens the post list again only after a successful save, so a pending started
		// activity is the signal that the post went through.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertTrue(toast().length() > 0);
		List<String> after = texts(list(follow(form, BbsPostListActivity.class), R.id.post_list));
		// In the reopened list the new title is text index 1, and its reply count starts at zero.
		assertEquals("线性代数求助", after.get(1));
		assertTrue(after.contains("发帖人:student    回帖数：0"));
		// The topic's tzsl went from 2 (shown on the topic list earlier) to 3 after this one post.
		assertEquals("3", StandIn.scalar("select tzsl from s_bss_topic where id = ?", "tc-topic1"));
	}
}
