/*
 * Robolectric tests of the review form. Each test logs in, opens the review list, presses the
 * review button on the row with a given subject, and checks toasts and then the rows StandIn
 * holds. state reads an application's status, its reviewer and its newest log entry as one
 * slash-joined string, so one assertEquals covers both tables. The submit helpers here are reused
 * by other tests.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;

public class AduitFormActivityTest extends AppTestBase {

	static AduitFormActivity openForm(AduitListActivity list, String zt) {
		final ListView lv = (ListView) list.findViewById(R.id.aduit_list);
		// The list adapter appears only after loading, so the row lookup waits for it.
		waitFor(() -> lv.getAdapter() != null);
		ApplyListActivityTest.row(lv, zt).findViewById(R.id.commit_button).performClick();
		final AduitFormActivity form = follow(list, AduitFormActivity.class);
		// The form fills its fields after its own load, so the subject text appearing marks the
		// form as ready.
		waitFor(() -> zt.equals(text(form, R.id.apply_zt_text)));
		return form;
	}

	/** 申请 id 的状态、审核人和最后一条日志（操作人、操作码、意见） */
	static String state(String id) {
		// The join needs at least one log row for the application. Sorting by czsj descending with
		// limit 1 keeps only the entry the latest action wrote.
		return StandIn.scalar("select concat_ws('/', p.shzt, p.shry, l.czry, l.czlx, l.jy) from s_process p, s_process_log l"
				+ " where p.id = ? and l.lcid = p.id order by l.czsj desc limit 1", id);
	}

	/** 审核通过交下一审核人：先提示选人、再提示意见；通过后为张主任的待审核，日志记审核通过 */
	@Test
	public void passesToNextReviewerAfterTips() {
		AduitFormActivity form = openForm(AduitListActivityTest.openList(), "赴京调研");
		assertEquals("赴北京调研远程教育三天。", text(form, R.id.apply_sqnr_text));
		form.findViewById(R.id.pass_button).performClick();
		// The reviewer is checked before the opinion, so a first press with neither gives the
		// reviewer tip.
		assertEquals("请选择下一步审核人", toast());
		form.findViewById(R.id.apply_shry_text).performClick();
		// choose picks the department and then the person, returning to the form with the reviewer
		// that the next press uses.
		SinglePeopleChoiseActivityTest.choose(follow(form, SinglePeopleChoiseActivity.class), "办公室", "张主任");
		form.findViewById(R.id.pass_button).performClick();
		assertEquals("请输入审核意见", toast());
		type(form, R.id.apply_shyj_text, "同意");
		form.findViewById(R.id.pass_button).performClick();
		waitFor(() -> "操作成功".equals(toast()));
		// Reads as status 2, reviewer id o1-u2, then the log's operator name, operation code 1 and
		// opinion.
		assertEquals("2/o1-u2/王老师/1/同意", state("o1-p4"));
		// A successful pass returns to the review list.
		follow(form, AduitListActivity.class);
	}

	/** 审核归档（完结）与回退；日志的操作人是姓名。模板流程非最后一步不能归档，审核人取模板预设 */
	@Test
	public void filesAndSendsBackWithOperatorName() {
		AduitFormActivity form = openForm(AduitListActivityTest.openList(), "赴京调研");
		type(form, R.id.apply_shyj_text, "归档");
		// Filing needs only an opinion and no next reviewer; the state afterwards is status 5, and
		// isover is 1.
		form.findViewById(R.id.pass_file_button).performClick();
		waitFor(() -> "操作成功".equals(toast()));
		assertEquals("5/user-teacher/王老师/1/归档", state("o1-p4"));
		assertEquals("1", StandIn.scalar("select isover from s_process where id = 'o1-p4'"));

		form = openForm(follow(form, AduitListActivity.class), "年假");
		// This application is a template flow not at its last step, so filing is hidden and the
		// reviewer is prefilled.
		assertEquals(View.INVISIBLE, form.findViewById(R.id.pass_file_button).getVisibility());
		assertEquals("张主任", text(form, R.id.apply_shry_text));
		type(form, R.id.apply_shyj_text, "请改期");
		form.findViewById(R.id.resufe_button).performClick();
		// The database is polled because the send-back reply can take several looper passes; the
		// log gets operation code 2.
		waitFor(() -> "4/user-teacher/王老师/2/请改期".equals(state("o1-p5")));
	}

	/** 等 a 的提交回复后打开的页面 */
	static <T extends Activity> T after(Activity a, Class<T> cls) {
		// Peeking waits for the started intent without consuming it, so follow can then take it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return follow(a, cls);
	}

	/** 申请人在列表 list 中提交“外出开会”：审核人预设为模板第一位张主任，不用选人 */
	static void submitTemplateApplication(ApplyListActivity list) {
		final ListView lv = (ListView) list.findViewById(R.id.allpy_list);
		waitFor(() -> lv.getAdapter() != null);
		ApplyListActivityTest.row(lv, "外出开会").findViewById(R.id.commit_button).performClick();
		final ApplyCommitFormActivity commit = follow(list, ApplyCommitFormActivity.class);
		// The reviewer text changes to the template's first reviewer only after the form loads, so
		// the press waits for it.
		waitFor(() -> "张主任".equals(text(commit, R.id.apply_shry_text)));
		commit.findViewById(R.id.apply_button).performClick();
		after(commit, ApplyListActivity.class);
	}

	/**
	 * 模板流程：新申请提交给出差模板的第一位张主任；张主任回退后，重新提交仍从张主任开始；
	 * 张主任通过交下一位刘老师（不能归档），刘老师是最后一位，归档后完结
	 */
	@Test
	public void templateApplicationGoesThroughTemplateReviewers() {
		// Columns are status, reviewer, template reviewer and last-step flag.
		final String flow = "select concat_ws('/', shzt, shry, mbshry, islast) from s_process where zt = '外出开会'";
		submitTemplateApplication(after(ApplyFromActivityTest.saveTemplateApplication(), ApplyListActivity.class));
		// A fresh template submission goes to o1-u2 with o1-u1 as the template's next reviewer,
		// not yet the last step.
		assertEquals("2/o1-u2/o1-u1/0", StandIn.scalar(flow));

		AduitFormActivity back = openForm(AduitListActivityTest.openList("zhang"), "外出开会");
		type(back, R.id.apply_shyj_text, "请写明会议名称");
		back.findViewById(R.id.resufe_button).performClick();
		after(back, AduitListActivity.class);
		// Sending back sets status 4 and both reviewer columns to o1-u2. Resubmitting restores the
		// first state, so the flow restarts at the template's first reviewer.
		assertEquals("4/o1-u2/o1-u2/0", StandIn.scalar(flow));
		submitTemplateApplication(ApplyListActivityTest.openList());
		assertEquals("2/o1-u2/o1-u1/0", StandIn.scalar(flow));

		AduitFormActivity form = openForm(AduitListActivityTest.openList("zhang"), "外出开会");
		assertEquals("刘老师", text(form, R.id.apply_shry_text));
		assertEquals(View.INVISIBLE, form.findViewById(R.id.pass_file_button).getVisibility());
		type(form, R.id.apply_shyj_text, "同意");
		form.findViewById(R.id.pass_button).performClick();
		after(form, AduitListActivity.class);
		// After the pass, the reviewer is o1-u1, the template reviewer is empty and the last-step
		// flag is 1; only now may the reviewer file it.
		assertEquals("2/o1-u1//1", StandIn.scalar(flow));

		final AduitFormActivity last = openForm(AduitListActivityTest.openList("liu"), "外出开会");
		type(last, R.id.apply_shyj_text, "归档");
		last.findViewById(R.id.pass_file_button).performClick();
		final ListView done = (ListView) after(last, AduitListActivity.class).findViewById(R.id.aduit_list);
		// Filing completes the template flow, and the row then shows the finished status.
		waitFor(() -> texts(ApplyListActivityTest.row(done, "外出开会")).contains("完结"));
	}

	/** 附件：点文件名从服务器下载，再按文件类型打开 */
	@Test
	public void attachmentDownloadsAndOpensByType() throws Exception {
		final AduitFormActivity form = openForm(AduitListActivityTest.openList(), "赴京调研");
		final ListView files = (ListView) form.findViewById(R.id.meet_file_list);
		waitFor(() -> files.getAdapter() != null);
		click(files, "调研提纲.txt");
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent open = shadowOf(form).getNextStartedActivity();
		// Action and type are compared in one string so a failure shows both.
		assertEquals(Intent.ACTION_VIEW + " text/plain", open.getAction() + " " + open.getType());
		// The intent's file path points at the downloaded copy. Reading its content proves the
		// download itself, not only the intent.
		File file = new File(open.getData().getPath());
		assertEquals("调研提纲.txt", file.getName());
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("赴京调研提纲"));
		assertEquals("下载成功，在yydd文件中可以找到。", toast());
	}
}
