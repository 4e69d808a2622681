/*
 * Tests submitting a saved application. openCommit opens the teacher's own list, presses the
 * commit button on the row with the given subject, and waits until the form shows that subject.
 * The tests then check the reviewer requirement, the chooser round trip and the row StandIn holds
 * after submission.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import standin.StandIn;

public class ApplyCommitFormActivityTest extends AppTestBase {

	static ApplyCommitFormActivity openCommit(String zt) {
		ApplyListActivity list = ApplyListActivityTest.openList();
		ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		// row builds a fresh row view from the adapter, and its commit button is pressed directly
		// rather than through the list.
		ApplyListActivityTest.row(lv, zt).findViewById(R.id.commit_button).performClick();
		final ApplyCommitFormActivity form = follow(list, ApplyCommitFormActivity.class);
		waitFor(() -> zt.equals(text(form, R.id.apply_zt_text)));
		return form;
	}

	/** 提交待提交的申请：没选审核人时提示；选了张主任后变为待审核，日志记“提交申请” */
	@Test
	public void submitsDraftToChosenReviewer() {
		final ApplyCommitFormActivity form = openCommit("病假一天");
		assertEquals("因病请假一天。", text(form, R.id.apply_sqnr_text));
		// Placeholder text shown while no reviewer is chosen.
		assertEquals("请选择审核人", text(form, R.id.apply_shry_text));
		form.findViewById(R.id.apply_button).performClick();
		assertEquals("请选择下一步审核人", toast());

		// The reviewer icon also opens the single-choice people tree.
		form.findViewById(R.id.apply_shry_pic).performClick();
		SinglePeopleChoiseActivity chooser = follow(form, SinglePeopleChoiseActivity.class);
		SinglePeopleChoiseActivityTest.choose(chooser, "办公室", "张主任");
		assertEquals("张主任", text(form, R.id.apply_shry_text));
		form.findViewById(R.id.apply_button).performClick();

		waitFor(() -> "操作成功".equals(toast()));
		// Reads as status 2, reviewer o1-u2, operator name, operation code 3 and an empty opinion,
		// since submitting writes no opinion.
		assertEquals("2/o1-u2/王老师/3/", AduitFormActivityTest.state("o1-p1"));
		// The reviewer's display name is stored on the application as well as the id.
		assertEquals("张主任", StandIn.scalar("select shrymc from s_process where id = 'o1-p1'"));
		follow(form, ApplyListActivity.class);
	}

	/** 模板流程：审核人取模板预设的张主任，直接提交 */
	@Test
	public void templateApplicationGoesToTemplateReviewer() {
		ApplyCommitFormActivity form = openCommit("区里调研");
		assertEquals("张主任", text(form, R.id.apply_shry_text));
		form.findViewById(R.id.apply_button).performClick();
		// Polls the database directly: the template reviewer id must be written together with
		// status 2.
		waitFor(() -> "o1-u2".equals(StandIn.scalar("select shry from s_process where id = 'o1-p6' and shzt = '2'")));
	}
}
