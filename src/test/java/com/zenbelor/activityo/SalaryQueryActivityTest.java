/*
 * Tests the salary query from the work grid under a login name containing an apostrophe. Before
 * login, the teacher's user row is renamed. The row is also given a password computed by
 * PasswordUtil for the new name. The teacher's salary rows are then moved to the new name, so the
 * query by login name has to carry the quote through.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.util.PasswordUtil;

import org.junit.Test;

import standin.StandIn;

public class SalaryQueryActivityTest extends AppTestBase {

	/** 薪资查询：办公格子进入，输入月份，列出本人该月工资（登录名带撇号也一样） */
	@Test
	public void queriesOwnSalaryByMonth() {
		String name = "o'neil";
		// The name is one of the inputs to PasswordUtil.encrypt, so the stored password is
		// recomputed with the renamed user; the old value would not match at login.
		StandIn.exec("update t_s_base_user set username = ?, password = ? where id = ?", name,
				PasswordUtil.encrypt(name, PASSWORD, PasswordUtil.getStaticSalt()), "user-teacher");
		StandIn.exec("update s_salary set gh = ? where gh = ?", name, TEACHER);
		Activity work = loginAs(name, PASSWORD);
		click(work.findViewById(R.id.word_grid), "薪资查询");
		SalaryQueryActivity query = follow(work, SalaryQueryActivity.class);
		// The work screen stays open beneath the query screen.
		assertFalse(work.isFinishing());
		type(query, R.id.query_month_text, "2024-05");
		query.findViewById(R.id.query_salary_iv).performClick();
		SalaryListActivity list = follow(query, SalaryListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.salary_list);
		waitFor(() -> lv.getAdapter() != null);
		// Exactly one row is expected for 2024-05, carrying that month and its pay of 5350.
		assertEquals(1, lv.getAdapter().getCount());
		assertTrue(texts(lv).contains("月份：2024-05"));
		assertTrue(texts(lv).contains("工资：5350元"));
		assertEquals("薪资查询", text(list, R.id.app_title));
	}
}
