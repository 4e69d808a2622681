/*
 * Tests the sign-in list and QR-code sign-in. The list first shows the teacher's two records, with
 * the 2024-06-04 one first. Scanning a sign URL built by CaptureActivityTest.signUrl adds a
 * record, finishes the list and restarts it with three entries. A URL on another host is refused
 * with a tip; the page stays open and the count stays at three.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import standin.StandIn;

public class SignListActivityTest extends AppTestBase {

	/** 签到：办公格子进入，列出本人的签到记录；扫签到二维码后多一条，扫别处的二维码不签到 */
	@Test
	public void listsSignInsAndSignsInByQrCode() throws Exception {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "签到");
		SignListActivity list = follow(work, SignListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.sign_day_list);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("2024-06-04 07:55", texts(lv).get(0));

		CaptureActivityTest.scan(list, CaptureActivityTest.signUrl("daySign", null));
		// A successful scan finishes this list and starts a new one, which follow then picks up.
		waitFor(list::isFinishing);
		assertEquals("3", StandIn.scalar("select count(1) from s_sign_day where ryid = ?", "user-teacher"));
		SignListActivity again = follow(list, SignListActivity.class);
		final ListView lv2 = (ListView) again.findViewById(R.id.sign_day_list);
		waitFor(() -> lv2.getAdapter() != null);
		assertEquals(3, lv2.getAdapter().getCount());
		assertTrue(texts(lv2).contains("2024-06-03 08:01"));

		// 别的网站的二维码：不提交签到
		CaptureActivityTest.scan(again, "http://www.example.invalid/daySign");
		// The tip is read without waiting, so the refusal has to happen on the scan itself.
		assertEquals("不是本校的签到二维码", toast());
		assertTrue(!again.isFinishing());
		assertEquals("3", StandIn.scalar("select count(1) from s_sign_day where ryid = ?", "user-teacher"));
	}
}
