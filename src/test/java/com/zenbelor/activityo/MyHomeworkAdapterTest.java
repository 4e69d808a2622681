package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbelor.AppTestBase;
import com.zenbelor.activityo.adapter.MyHomeworkAdapter;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyHomeworkAdapterTest extends AppTestBase {

	/** 作业行：画出所有行后点第一行，打开并记下的是第一份作业（交卷用 SessionApp.ZuoYeId） */
	@Test
	public void tappedRowDecidesThePaper() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		MyHomeworkAdapter adapter = new MyHomeworkAdapter(a, new JSONArray(
				"[{\"ID\":\"hwA01\",\"NAME\":\"第一章课后作业\"},{\"ID\":\"hwA02\",\"NAME\":\"第二章课后作业\"}]"));
		View first = adapter.getView(0, null, null);
		adapter.getView(1, null, null);
		first.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HomeworkDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("hwA01", next.getStringExtra("zuoyeid"));
		assertEquals("hwA01", SessionApp.ZuoYeId);
	}
}
