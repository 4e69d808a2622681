/*
 * Tests the student's credit exchange list, opened through MyZhengShuTest.openList. It checks
 * course names and credit lines, whose expected text includes a tab after the colon.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertTrue;

import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.List;

public class XueFenDuiHuanActivityTest extends AppTestBase {

	/** 学分兑换记录：课程、学分、兑换课程、可兑换学分 */
	@Test
	public void creditExchangeRecordsOfStudent() {
		List<String> rows = MyZhengShuTest.openList("学分兑换", XueFenDuiHuanActivity.class);
		assertTrue(rows.toString(), rows.contains("会计基础") && rows.contains("学分：\t3"));
		assertTrue(rows.contains("财务会计") && rows.contains("可兑换学分：\t2"));
	}
}
