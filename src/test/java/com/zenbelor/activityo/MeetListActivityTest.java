/*
 * Follows a teacher from the office grid into MeetListActivity and then into MeetFormActivity. It
 * checks the list's sign-in labels, and for one unsigned and one signed meeting it checks the
 * detail fields, the attachments and the title-bar action.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class MeetListActivityTest extends AppTestBase {

	/** 会议服务：列出会议及是否签到，点一条看会议详细和附件；已签到的会议显示 已签到 */
	@Test
	public void listsMeetingsAndOpensOne() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "会议服务");
		MeetListActivity list = follow(work, MeetListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.meet_list);
		waitFor(() -> lv.getAdapter() != null);
		// Exactly two meetings are expected, one in each sign-in state.
		assertEquals(2, lv.getAdapter().getCount());
		assertTrue(texts(lv).contains("尚未签到"));
		assertTrue(texts(lv).contains("已签到"));

		click(lv, "期末工作布置会");
		MeetFormActivity form = follow(list, MeetFormActivity.class);
		final ListView files = (ListView) form.findViewById(R.id.meet_file_list);
		waitFor(() -> files.getAdapter() != null);
		assertEquals("期末工作布置会", text(form, R.id.meet_zt_text));
		assertEquals("行政楼302会议室", text(form, R.id.meet_addr_text));
		assertEquals("布置期末考试及阅卷工作。", text(form, R.id.meet_nr_text));
		assertEquals("王老师、教务处全体", text(form, R.id.meet_cjry_text));
		// Only the format of the time is checked: a four-digit year, month and day, then hours and
		// minutes, in the pattern yyyy-MM-dd HH:mm.
		assertTrue(text(form, R.id.meet_time_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// An unsigned meeting offers 签到 in the title bar.
		assertEquals("签到", text(form, R.id.right_text));
		assertTrue(texts(files).contains("会议议程.txt"));

		// 已签到的会议：标题栏右侧显示 已签到
		click(lv, "教研活动");
		MeetFormActivity signed = follow(list, MeetFormActivity.class);
		// The label is set after the data loads, so the test waits instead of reading it straight
		// away.
		waitFor(() -> "已签到".equals(text(signed, R.id.right_text)));
		assertTrue(texts(signed.findViewById(R.id.right_text)).contains("已签到"));
	}
}
