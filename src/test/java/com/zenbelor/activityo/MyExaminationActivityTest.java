/*
 * Starts MyExaminationActivity directly and steps through its fixed paper, one question per page,
 * ending on page 5 of 5. The judgment title uses an ASCII colon while the others use a full-width
 * one, so each expected title is written exactly as the screen renders it.
 */
package com.zenbelor.activityo;

import static com.zenbelor.activityo.HomeworkDetailsTest.page;
import static com.zenbelor.activityo.HomeworkDetailsTest.press;
import static org.junit.Assert.assertEquals;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class MyExaminationActivityTest extends AppTestBase {

	/** 固定试卷的考试页（无处打开它）：经服务器地址设置取到替身上的试卷，各题在各自的页 */
	@Test
	public void fixedPaperLoadsFromConfiguredServer() {
		MyExaminationActivity exam = start(MyExaminationActivity.class);
		page(exam, "1:【模拟】资产是企业拥有或控制的资源。");
		press(exam, R.id.main_next);
		page(exam, "1：【模拟】负债按偿还期限分为");
		press(exam, R.id.main_next);
		page(exam, "2：【模拟】所有者权益等于");
		press(exam, R.id.main_next);
		page(exam, "1：【模拟】会计等式涉及的要素有");
		press(exam, R.id.main_next);
		page(exam, "1：【模拟】简述会计等式。");
		assertEquals("5/5", text(exam, R.id.main_position));
	}
}
