package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.activityo.listener.CoursewareItemClickListener;
import com.zenbelor.communication.CommunicationUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LearnActivityTest extends AppTestBase {

	/** 文档课件：LearnActivity 在 learn_view 中打开课件文档，返回回到打开它的页面 */
	@Test
	public void documentCoursewareOpensInLearnView() throws Exception {
		NewCoursewareActivity page = NewCoursewareActivityTest.openMyCourse("会计基础");
		JSONObject row = new JSONObject().put("RESTYPE", "1").put("PATH", "uploadfile/doc/kjA02.swf")
				.put("REALPATH", "").put("NAME", "会计要素讲义").put("ID", "kjA02");
		new CoursewareItemClickListener(page, new JSONArray().put(row)).onItemClick(null, null, 0, 0);
		Intent learn = null;
		for (Intent i = shadowOf(page).getNextStartedActivity(); i != null; i = shadowOf(page).getNextStartedActivity()) {
			if (i.getComponent() != null && LearnActivity.class.getName().equals(i.getComponent().getClassName())) {
				learn = i;
			}
		}
		LearnActivity doc = Robolectric.buildActivity(LearnActivity.class, learn).setup().get();
		assertEquals("会计要素讲义", text(doc, R.id.app_title));
		assertEquals(CommunicationUtil.SUFFIX_URL + "uploadfile/doc/kjA02.swf",
				shadowOf((WebView) doc.findViewById(R.id.learn_view)).getLastLoadedUrl());
		doc.findViewById(R.id.return_button).performClick();
		assertEquals(NewCoursewareActivity.class.getName(),
				shadowOf(doc).getNextStartedActivity().getComponent().getClassName());
	}
}
