/*
 * Tests for the review list. openList logs in as a given user, presses the approvals entry in the
 * office home grid and waits for the list adapter. The test checks the pending rows shown to the
 * teacher.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class AduitListActivityTest extends AppTestBase {

	static AduitListActivity openList() {
		return openList(TEACHER);
	}

	/** user 登录后从办公首页进入“事务审批”，等列表加载完 */
	static AduitListActivity openList(String user) {
		// loginAs returns the screen opened after login, which must contain word_grid for the
		// click below.
		Activity work = loginAs(user, PASSWORD);
		click(work.findViewById(R.id.word_grid), "事务审批");
		AduitListActivity list = follow(work, AduitListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.aduit_list);
		waitFor(() -> lv.getAdapter() != null);
		return list;
	}

	/** 事务审批：只列出等本人审核的申请，待审核的行有审核按钮 */
	@Test
	public void listsApplicationsWaitingForThisReviewer() {
		AduitListActivity list = openList();
		ListView lv = (ListView) list.findViewById(R.id.aduit_list);
		// Exactly two rows: only applications waiting for this reviewer are listed from the data
		// reset set up.
		assertEquals(2, lv.getAdapter().getCount());
		View row = ApplyListActivityTest.row(lv, "赴京调研");
		assertTrue(texts(row).containsAll(java.util.Arrays.asList("出差申请", "张主任", "待审核")));
		assertEquals(View.VISIBLE, row.findViewById(R.id.commit_button).getVisibility());
		assertTrue(texts(lv).contains("年假"));
	}
}
