/*
 * Tests for the teacher's own applications. openList logs in and opens the list from the office
 * home grid. row finds a row by any text it shows. The tests cover listing, the plus button,
 * deleting with confirmation and the read-only view of a submitted application.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIn;

public class ApplyListActivityTest extends AppTestBase {

	/** 教师登录后从办公首页进入“我的申请”，等列表加载完 */
	static ApplyListActivity openList() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "我的申请");
		ApplyListActivity list = follow(work, ApplyListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		waitFor(() -> lv.getAdapter() != null);
		return list;
	}

	/** 列表中显示 label 的那一行 */
	static View row(ListView lv, String label) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Passing null as convertView asks the adapter for a row separate from the list's own
			// children, so rows never laid out are found too.
			View v = lv.getAdapter().getView(i, null, lv);
			if (texts(v).contains(label)) {
				return v;
			}
		}
		// A missing row fails the test with the label in the message.
		throw new AssertionError("no row " + label);
	}

	/** 我的申请：本人的申请（类型、主题、状态、审核人），“+”打开新申请 */
	@Test
	public void listsOwnApplicationsAndPlusOpensForm() {
		ApplyListActivity list = openList();
		ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		// The teacher has four applications in the reset data.
		assertEquals(4, lv.getAdapter().getCount());
		View back = row(lv, "公务用车");
		assertTrue(texts(back).containsAll(java.util.Arrays.asList("用车申请", "王老师", "审核回退", "张主任")));
		assertTrue(texts(row(lv, "病假一天")).contains("待提交"));
		list.findViewById(R.id.right_frist_button).performClick();
		follow(list, ApplyFromActivity.class);
	}

	/** 删除：确认后申请和它的日志都从服务器删掉，行消失 */
	@Test
	public void deleteRemovesApplicationAndItsLog() {
		ApplyListActivity list = openList();
		ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		row(lv, "公务用车").findViewById(R.id.del_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要删除吗？", shadowOf(dialog).getMessage().toString());
		// The confirm action sits on this dialog's neutral button.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor(() -> "操作成功".equals(toast()));
		// The or-join counts pairs in which the application or any of its log rows still exists; 0
		// means both are gone, provided the other table still has rows.
		assertEquals("0", StandIn.scalar("select count(*) from s_process p, s_process_log l where p.id = 'o1-p2' or l.lcid = 'o1-p2'"));
		// The adapter shrinks without reopening the list.
		assertEquals(3, lv.getAdapter().getCount());
		assertFalse(texts(lv).contains("公务用车"));
	}

	/** 已提交的申请点“查看”：只读显示内容和审核人，没有提交按钮；内容按钮以网页显示原文 */
	@Test
	public void submittedApplicationOpensReadOnlyViewAndHtmlContent() {
		ApplyListActivity list = openList();
		ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		// For a submitted application, the same row button opens the read-only view instead of the
		// commit form.
		row(lv, "省城培训").findViewById(R.id.commit_button).performClick();
		final ApplyViewActivity view = follow(list, ApplyViewActivity.class);
		// The reviewer name shows only after the view's load, so it marks the screen as ready.
		waitFor(() -> "张主任".equals(text(view, R.id.apply_shry_text)));
		assertTrue(texts(view.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("省城培训", "出差申请", "参加省级骨干教师培训。")));
		assertEquals(View.GONE, view.findViewById(R.id.apply_button).getVisibility());

		view.findViewById(R.id.apply_sqnr_btn).performClick();
		LessonPictureActivity page = follow(view, LessonPictureActivity.class);
		assertEquals("申请内容", text(page, R.id.app_title));
		// The HTML comes from the WebView shadow's last loadDataWithBaseURL call.
		String html = shadowOf((WebView) page.findViewById(R.id.lessonpicture_web)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<p>参加省级骨干教师培训。</p>"));
	}
}
