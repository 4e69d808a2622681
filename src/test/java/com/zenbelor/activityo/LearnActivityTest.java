/*
 * Robolectric tests of opening a document courseware: the tap both downloads its PDF into
 * SessionApp.APK_FILE_PATH and opens it as a file, and starts LearnActivity, whose web view loads
 * the courseware's swf address. The second test makes Android resolve intents so that no viewer
 * app exists, and checks that the courseware screen still opens.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class LearnActivityTest extends AppTestBase {

	/** 课程页点文档课件：LearnActivity 在 learn_view 中打开课件，它的 PDF 下载后打开；返回回到课程页 */
	@Test
	public void documentRowOpensLearnAndDownloadsPdf() throws Exception {
		// Downloads go into a fresh temporary directory; the trailing slash is needed because file
		// names are appended to the path directly.
		SessionApp.APK_FILE_PATH = Files.createTempDirectory("yydd") + "/";
		final CoursewareActivity page = CoursewareActivityTest.openMyCourse("会计基础");
		click(page.findViewById(R.id.courseware_list), "会计要素讲义");
		final List<Intent> started = new ArrayList<Intent>();
		waitFor(() -> {
			// Drains every started intent on each poll, since the tap starts more than one
			// activity.
			for (Intent i = shadowOf(page).getNextStartedActivity(); i != null; i = shadowOf(page).getNextStartedActivity()) {
				started.add(i);
			}
			// Stops once an intent with a file scheme appears, which means the download has
			// finished.
			return started.stream().anyMatch(i -> "file".equals(i.getScheme()));
		});
		File pdf = new File(SessionApp.APK_FILE_PATH + "会计要素讲义.pdf");
		assertTrue(started.stream().anyMatch(i -> Uri.fromFile(pdf).equals(i.getData())));
		// The saved file must begin with the PDF header.
		assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));

		// The one intent with an explicit component is the courseware screen.
		Intent learn = started.stream().filter(i -> i.getComponent() != null).findFirst().get();
		assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
		LearnActivity doc = Robolectric.buildActivity(LearnActivity.class, learn).setup().get();
		assertEquals("会计要素讲义", text(doc, R.id.app_title));
		assertEquals(CommunicationUtil.SUFFIX_URL + "doc/kjA04.swf",
				shadowOf((WebView) doc.findViewById(R.id.learn_view)).getLastLoadedUrl());
		doc.findViewById(R.id.return_button).performClick();
		assertEquals(CoursewareActivity.class.getName(),
				shadowOf(doc).getNextStartedActivity().getComponent().getClassName());
	}

	/** 手机上没有能打开 PDF 的应用和浏览器：点文档课件照样打开课件页 */
	@Test
	public void documentRowWithoutViewerAppsOpensLearn() throws Exception {
		SessionApp.APK_FILE_PATH = Files.createTempDirectory("yydd") + "/";
		final CoursewareActivity page = CoursewareActivityTest.openMyCourse("会计基础");
		// With activity checking on, starting an intent that no installed app can handle fails, as
		// on a phone without a PDF viewer or browser.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(page.findViewById(R.id.courseware_list), "会计要素讲义");
		assertEquals(LearnActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// The course page still finishes after handing off to the courseware screen.
		waitFor(() -> page.isFinishing());
	}
}
