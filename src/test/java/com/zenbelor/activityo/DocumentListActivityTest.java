/*
 * Robolectric test of document flow for a teacher: it lists the two documents sent to this user,
 * then opens one and checks its body, sender, send time and attachment list.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

public class DocumentListActivityTest extends AppTestBase {

	/** 公文流转：列出发给本人的公文，点一条看正文和附件 */
	@Test
	public void listsDocumentsAndOpensOneWithItsAttachment() {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "公文流转");
		DocumentListActivity list = follow(work, DocumentListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.document_list);
		// Both the document list and the attachment list load after the screen opens, hence the
		// adapter waits.
		waitFor(() -> lv.getAdapter() != null);
		// Exactly two documents are addressed to this user.
		assertEquals(2, lv.getAdapter().getCount());
		assertTrue(texts(lv).contains("关于做好期末考试工作的通知"));
		assertTrue(texts(lv).contains("2024-04-25 15:30"));

		click(lv, "关于做好期末考试工作的通知");
		DocumentFormActivity form = follow(list, DocumentFormActivity.class);
		final ListView files = (ListView) form.findViewById(R.id.document_file_list);
		waitFor(() -> files.getAdapter() != null);
		assertEquals("各部门：期末考试定于6月20日开始，请做好监考安排。", text(form, R.id.document_nr_text));
		assertEquals("教务处", text(form, R.id.document_fsr_text));
		assertEquals("2024-06-01 09:00", text(form, R.id.document_fssj_text));
		assertTrue(texts(files).contains("监考安排.txt"));
	}
}
