/*
 * From the hub, opens MyHomework and checks the scored and grading rows, row recycling and the
 * grading toast. It then checks the read-only review in HomeworkDetailsTwo, where each question
 * type is on its own page and shows its correct answer. shown reads a TextView inside the page
 * view that page returns.
 */
package com.zenbelor.activityo;

import static com.zenbelor.activityo.HomeworkDetailsTest.page;
import static com.zenbelor.activityo.HomeworkDetailsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.List;

public class MyHomeworkTest extends AppTestBase {

	/**
	 * The cast is unchecked, so id must name a TextView on that page.
	 */
	static String shown(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * 移动课堂 → 我的作业：已评分与评分中的作业；已评分的打开答案（判断、单选、多选、论述题各在其页，显示正确答案），
	 * 评分中的提示正在评分
	 */
	@Test
	public void myHomeworkListsScoresAndOpensReview() {
		LessonActivity hub = LessonActivityTest.openHub();
		click(hub.findViewById(R.id.Lesson_include), "我的作业");
		final MyHomework list = follow(hub, MyHomework.class);
		assertEquals("我的作业", text(list, R.id.app_title));
		final ListView lv = (ListView) list.findViewById(R.id.lv_lesson);
		waitFor(() -> lv.getAdapter() != null);
		List<String> rows = texts(lv);
		assertTrue(rows.toString(), rows.contains("第二章课后作业") && rows.contains("已通过，分数：\t90"));
		assertTrue(rows.toString(), rows.contains("计算机应用作业一") && rows.contains("正在评分..."));
		// A positive height means the list was given an explicit pixel height, since MATCH_PARENT
		// and WRAP_CONTENT are negative constants.
		assertTrue(lv.getLayoutParams().height > 0);

		// 滚动时复用的行显示并打开它现在这一行的作业
		View row = CoursewareActivityTest.reused(lv, 0, 1);
		assertTrue(texts(row).contains("已通过，分数：\t90"));
		row.performClick();
		// Homework intents carry the id under the key zuoyeid.
		assertEquals("hwA02", shadowOf(list).getNextStartedActivity().getStringExtra("zuoyeid"));

		click(lv, "计算机应用作业一");
		assertEquals("正在评分中......", toast());
		assertNull(shadowOf(list).getNextStartedActivity());

		click(lv, "第二章课后作业");
		HomeworkDetailsTwo review = follow(list, HomeworkDetailsTwo.class);
		View judge = page(review, "1：【作业】资产是企业拥有或控制的资源。");
		// On a judgment page, tv_yuedaan shows the correct answer.
		assertEquals("Y", shown(judge, R.id.tv_yuedaan));
		press(review, R.id.main_next);
		assertEquals("A", shown(page(review, "1：【作业】负债按偿还期限分为"), R.id.tv_danxuan_yuedaan));
		press(review, R.id.main_next);
		page(review, "2：【作业】所有者权益等于");
		press(review, R.id.main_next);
		View multi = page(review, "1：【作业】会计等式涉及的要素有");
		// Options 5 and 6 are filled, so the multiple-choice page can show at least six options.
		assertEquals("现金", shown(multi, R.id.multi_text5_select));
		assertEquals("预算", shown(multi, R.id.multi_text6_select));
		assertEquals("A,B,C", shown(multi, R.id.tv_dx_yuedaan));
		press(review, R.id.main_next);
		assertEquals("资产=负债+所有者权益。", shown(page(review, "1：【作业】简述会计等式。"), R.id.tv_jianda_yuedaan));
		assertEquals("5/5", text(review, R.id.main_position));
		// Pressing finish on a review screen only shows a toast.
		press(review, R.id.main_finish);
		assertEquals("查看答案不能再次提交", toast());
	}
}
