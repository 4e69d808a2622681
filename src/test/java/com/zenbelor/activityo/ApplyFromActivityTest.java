/*
 * Tests creating a new application. openForm reaches the new-application form through the plus
 * button of the teacher's list. saveTemplateApplication fills and saves a template application;
 * other tests reuse it before submitting. Missing fields are reported in a fixed order: subject,
 * then content, then business type.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import standin.StandIn;

public class ApplyFromActivityTest extends AppTestBase {

	static ApplyFromActivity openForm() {
		ApplyListActivity list = ApplyListActivityTest.openList();
		list.findViewById(R.id.right_frist_button).performClick();
		return follow(list, ApplyFromActivity.class);
	}

	/** 新申请：选业务类型（出差）、填主题“外出开会”和内容、打开模板开关，保存 */
	static ApplyFromActivity saveTemplateApplication() {
		final ApplyFromActivity form = openForm();
		final Spinner spinner = (Spinner) form.findViewById(R.id.yewu_spinner);
		waitFor(() -> spinner.getAdapter() != null);
		// Position 1 picks the second loaded business type; the saved row and the list then show
		// the travel type.
		spinner.setSelection(1);
		type(form, R.id.apply_zt_text, "外出开会");
		type(form, R.id.apply_sqnr_text, "到市里开会一天");
		// The switch sets sfmb to 1 in the saved row.
		form.findViewById(R.id.template_switch).performClick();
		// Returns without waiting, so callers wait for the reply themselves, for example with
		// toast or after.
		form.findViewById(R.id.apply_button).performClick();
		return form;
	}

	/** 新申请保存为待提交，回到列表可见 */
	@Test
	public void savesNewApplicationAsDraft() {
		final ApplyFromActivity form = saveTemplateApplication();
		waitFor(() -> "保存成功".equals(toast()));
		// Columns sqzt, sqnr, sfmb, shzt, sqryid and sqry: sqzt 2 and shzt 1 are what a plain save
		// writes.
		assertEquals("2/到市里开会一天/1/1/user-teacher/王老师", StandIn.scalar("select concat_ws('/', sqzt, sqnr, sfmb, shzt, sqryid, sqry)"
				+ " from s_process where zt = '外出开会'"));

		ApplyListActivity list = follow(form, ApplyListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		waitFor(() -> lv.getAdapter() != null);
		assertTrue(texts(ApplyListActivityTest.row(lv, "外出开会")).contains("出差申请"));
	}

	/** 提示：主题、内容必填；没有业务类型可选时提示选择类型；都不保存 */
	@Test
	public void tipsForMissingSubjectContentAndType() {
		final ApplyFromActivity form = openForm();
		final Spinner spinner = (Spinner) form.findViewById(R.id.yewu_spinner);
		waitFor(() -> spinner.getAdapter() != null);
		form.findViewById(R.id.apply_button).performClick();
		assertEquals("请输入申请主题", toast());
		type(form, R.id.apply_zt_text, "外出开会");
		form.findViewById(R.id.apply_button).performClick();
		assertEquals("请输入申请内容", toast());

		// Removing the type rows of that group leaves the spinner of a newly started form empty;
		// the form opened earlier loaded its types before and is not reused.
		StandIn.exec("delete from t_s_type where typegroupid = 'e4e481e749f3dc780149f3dd0efd0001'");
		ApplyFromActivity empty = start(ApplyFromActivity.class);
		type(empty, R.id.apply_zt_text, "外出开会");
		type(empty, R.id.apply_sqnr_text, "到市里开会一天");
		empty.findViewById(R.id.apply_button).performClick();
		assertEquals("请选择业务类型", toast());
		// Zero rows confirm that none of the three rejected presses saved anything.
		assertEquals("0", StandIn.scalar("select count(*) from s_process where zt = '外出开会'"));
	}
}
