/*
 * Tests the review log opened by clicking a row in the application list from
 * ApplyListActivityTest.openList. For the vehicle application it checks that the log entries
 * appear in time order, by comparing their positions among the shown texts. For the sick-leave
 * row, which has no entries, it waits for the not-found text to become visible.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.List;

public class ProcessLogActivityTest extends AppTestBase {

	/** 点申请行看审核记录：按时间先后；没有记录的显示“暂无记录” */
	@Test
	public void showsLogInOrderOrNotFound() {
		ApplyListActivity list = ApplyListActivityTest.openList();
		ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		click(lv, "公务用车");
		final ListView logs = (ListView) follow(list, ProcessLogActivity.class).findViewById(R.id.log_list);
		waitFor(() -> logs.getAdapter() != null);
		List<String> shown = texts(logs);
		// The whole shown list is the failure message, so a wrong order prints every entry.
		assertTrue(shown.toString(), shown.indexOf("王老师") < shown.indexOf("提交申请")
				&& shown.indexOf("提交申请") < shown.indexOf("张主任") && shown.indexOf("张主任") < shown.indexOf("审核回退")
				&& shown.indexOf("审核回退") < shown.indexOf("请写明用车时间"));

		// The same list screen is reused, and the second click starts a new ProcessLogActivity for
		// the other row.
		click(lv, "病假一天");
		final ProcessLogActivity none = follow(list, ProcessLogActivity.class);
		waitFor(() -> none.findViewById(R.id.log_not_found_text).getVisibility() == View.VISIBLE);
	}
}
