package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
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
		toast();
	}

	static String spinnerName(Spinner s, int position) {
		return String.valueOf(((Map<?, ?>) s.getAdapter().getItem(position)).get("name"));
	}

	/** 填好报名表提交：savePlan 记下报名，提示服务器的回复，回到报名页 */
	@Test
	public void submitSavesRegistrationAndReturnsToEnrolment() {
		RegProActivity a = open();
		Spinner zyo = (Spinner) a.findViewById(R.id.zyo_spinner);
		assertEquals(4, zyo.getAdapter().getCount());
		assertEquals(Arrays.asList("请选择专业", "会计", "计算机应用技术", "行政管理"),
				Arrays.asList(spinnerName(zyo, 0), spinnerName(zyo, 1), spinnerName(zyo, 2), spinnerName(zyo, 3)));
		type(a, R.id.rp_xm_text, "张三");
		type(a, R.id.rp_sfz_text, "510500199001011234");
		type(a, R.id.rp_sj_text, "13700000000");
		type(a, R.id.rp_qtyq_text, "周末上课");
		select(a, R.id.zyo_spinnertype, 1);
		select(a, R.id.zyo_spinner, 1);
		select(a, R.id.zye_spinner, 2);
		a.findViewById(R.id.rp_button).performClick();
		waitFor(() -> a.isFinishing());
		MainActivityTest.started(a, ReplyDetailActivity.class);
		assertEquals("报名成功", toast());
		Map<String, String> plan = StandIn.rows("select * from l_plan").get(0);
		assertEquals("张三", plan.get("xm"));
		assertEquals("510500199001011234", plan.get("fybs"));
		assertEquals("13700000000", plan.get("sj"));
		assertEquals("prof001", plan.get("sbzyy"));
		assertEquals("开放教育", plan.get("entrytype"));
		assertEquals("prof002", plan.get("sbzye"));
		assertEquals("周末上课", plan.get("qtyq"));
	}

	/** 缺姓名、手机、专业或类型时提示，什么也不提交 */
	@Test
	public void missingFieldsGiveTips() {
		RegProActivity a = open();
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请输入姓名", toast());
		type(a, R.id.rp_xm_text, "张三");
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请输入手机号码", toast());
		type(a, R.id.rp_sj_text, "13700000000");
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请选择报考专业", toast());
		select(a, R.id.zyo_spinner, 1);
		a.findViewById(R.id.rp_button).performClick();
		assertEquals("请选择类型", toast());
		assertTrue(!a.isFinishing());
		assertEquals("0", StandIn.scalar("select count(*) from l_plan"));
	}
}
