package com.zenbelor.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zenbelor.AppTestBase;
import com.zenbelor.activityo.AduitListActivity;
import com.zenbelor.activityo.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandIn;

public class SystemServiceTest extends AppTestBase {

	@Test
	public void pollPostsNewMessageAndNewTaskNotifications() {
		loginAs(TEACHER, PASSWORD);
		// 登录之后到达的一条消息和一个待办
		StandIn.exec("insert into s_message (id, nr, fsr, fsrid, jsr, jsrid, fssj, zt) values ('m-new', '开会', '李同学', 'user-student', '王老师', 'user-teacher', now() + interval 1 second, '1')");
		StandIn.exec("insert into s_process (id, sqzt, zt, sqnr, sqry, sqryid, sqsj, shzt, shry, shrymc, isover) values ('p-new', '1', '请假', '事由', '李同学', 'user-student', now(), '2', 'user-teacher', '王老师', '0')");
		StandIn.exec("insert into s_process_log (id, lcid, czry, czlx, czsj, jy) values ('l-new', 'p-new', '李同学', '提交申请', now() + interval 1 second, '')");
		SystemService service = Robolectric.buildService(SystemService.class).create().get();
		service.handler.sendEmptyMessage(1);
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
		assertEquals(MessageActivity.class.getName(), target(nm, SystemService.MESSAGE_FLAG));
		assertEquals(AduitListActivity.class.getName(), target(nm, SystemService.PROCESS_FLAG));
	}

	private String target(NotificationManager nm, int id) {
		Notification n = shadowOf(nm).getNotification(id);
		return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
	}
}
