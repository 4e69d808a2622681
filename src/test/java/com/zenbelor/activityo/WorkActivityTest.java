/*
 * Tests the work grid after a teacher login. The grid must have at least ten entries, including
 * 会议服务, and its entries route by menu to the application list and the approval list.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class WorkActivityTest extends AppTestBase {

	@Test
	public void gridShowsEntriesAndRoutesByMenuId() {
		WorkActivity work = (WorkActivity) loginAs(TEACHER, PASSWORD);
		GridView grid = (GridView) work.findViewById(R.id.word_grid);
		assertTrue(grid.getAdapter().getCount() >= 10);
		assertTrue(texts(grid).contains("会议服务"));
		click(grid, "我的申请");
		follow(work, ApplyListActivity.class);
		click(grid, "事务审批");
		follow(work, AduitListActivity.class);
	}
}
