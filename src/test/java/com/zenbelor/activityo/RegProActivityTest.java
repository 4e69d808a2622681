/*
 * Tests the online registration form, reached from the enrolment page through the 在线报名 button.
 * open() waits until the major spinner has an adapter, because its entries are filled in after the
 * form starts. select() sets a spinner position and then idles the main looper, so the selection
 * callback runs before the next step. One test fills and submits the form and checks the stored
 * l_plan row. The other presses submit with fields missing one at a time and checks each tip, and
 * that nothing was stored.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.Map;

import standin.StandIn;

public class RegProActivityTest extends AppTestBase {

	/** 报名页 在线报名 打开的报名表，专业下拉框已填好 */
	static RegProActivity open() {
		ReplyDetailActivity r = ReplyDetailActivityTest.open();
		click(r.getWindow().getDecorView(), "在线报名");
		RegProActivity a = follow(r, RegProActivity.class);
		final Spinner zyo = (Spinner) a.findViewById(R.id.zyo_spinner);
		waitFor(() -> zyo.getAdapter() != null);
		return a;
	}

	static void select(RegProActivity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 填好报名表提交：savePlan 记下报名，提示服务器的回复，回到报名页 */
	@Test
	public void submitSavesRegistrationAndReturnsToEnrolment() {
		RegProActivity a = open();
		assertEquals(4, ((Spinner) a.findViewById(R.id.zyo_spinner)).getAdapter().getCount()); // 请选择专业 + 三个启用的专业
		type(a, R.id.rp_xm_text, "张三");
		type(a, R.id.rp_sj_text, "13700000000");
		// Position 0 of each spinner is a prompt entry. Here type position 1 is stored as 开放教育,
		// zyo_spinner position 1 as prof001 and zye_spinner position 2 as prof002.
		select(a, R.id.zyo_spinnertype, 1);
		select(a, R.id.zyo_spinner, 1);
		select(a, R.id.zye_spinner, 2);
		a.findViewById(R.id.rp_button).performClick();
		// Submission completes asynchronously; the form finishing and ReplyDetailActivity being
		// started show that it went through.
		waitFor(() -> a.isFinishing());
		MainActivityTest.started(a, ReplyDetailActivity.class);
		assertEquals("报名成功", toast());
		// The first l_plan row is read as the registration just made.
		Map<String, String> plan = StandIn.rows("select * from l_plan").get(0);
		assertEquals("张三", plan.get("xm"));
		assertEquals("13700000000", plan.get("sj"));
		assertEquals("prof001", plan.get("sbzyy"));
		assertEquals("开放教育", plan.get("entrytype"));
		assertEquals("prof002", plan.get("sbzye"));
	}

	/** 缺姓名、手机、专业或类型时提示，什么也不提交 */
	@Test
	public void missingFieldsGiveTips() {
		RegProActivity a = open();
		// The presses check the missing fields in order: name, then phone, then major, then type.
		// Filling one field moves the tip on to the next.
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请输入姓名", toast());
		type(a, R.id.rp_xm_text, "张三");
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请输入手机号码", toast());
		type(a, R.id.rp_sj_text, "13700000000");
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请选择报考专业", toast());
		// Only the major is chosen, leaving the type spinner on its prompt, which produces the
		// type tip.
		select(a, R.id.zyo_spinner, 1);
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请选择类型", toast());
		assertTrue(!a.isFinishing());
		// The form stays open and l_plan stays empty after all four rejected presses.
		assertEquals("0", StandIn.scalar("select count(*) from l_plan"));
	}
}
