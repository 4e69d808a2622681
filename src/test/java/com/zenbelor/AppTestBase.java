/*
 * Shared Robolectric base for the UI tests. Before each test it starts and resets StandIn and
 * clears the static SessionApp fields, so no state carries over from an earlier test. start and
 * follow build activities, the latter from the intent a screen just started. waitFor pumps the
 * main looper until background work meets a condition. texts, click and loginAs read and press
 * views, reaching into adapter rows a list never laid out.
 */
package com.zenbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.LoginActivity;
import com.zenbelor.activityo.MainActivity;
import com.zenbelor.session.SessionApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIn;

/**
 * 测试基类：启动并重置替身服务器，清空会话，提供驱动界面的小工具
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Login names and password for loginAs; TEACHER also decides which bottom tab leads to the
	 * login screen.
	 */
	public static final String TEACHER = "teacher";
	public static final String STUDENT = "student";
	public static final String PASSWORD = "123456";

	@Before
	public void startStandIn() throws Exception {
		StandIn.start();
		// reset runs before every test, so each test sees the same server rows whatever earlier
		// tests changed.
		StandIn.reset();
		SessionApp.username = null;
		SessionApp.realname = null;
		SessionApp.userid = null;
		SessionApp.usertype = null;
		SessionApp.clazzid = null;
		SessionApp.studentid = null;
		SessionApp.termID = null;
		SessionApp.classId = null;
		SessionApp.departname = null;
		SessionApp.select_button_index = 0;
		SessionApp.piconclick = "0";
		SessionApp.detailid = null;
		SessionApp.startrow = 0;
		SessionApp.maxrow = 0;
		// SharePreUtils 在类加载时取一次上下文；每个测试有新的 Application
		java.lang.reflect.Field f = com.zenbelor.util.SharePreUtils.class.getDeclaredField("context");
		f.setAccessible(true);
		f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
	}

	/** 反复处理主线程消息，直到条件成立（后台任务完成），最多 20 秒 */
	public static void waitFor(Callable<Boolean> condition) {
		// The deadline is wall-clock time. Each pass runs all queued main-looper tasks and then
		// checks the condition, and the 30 ms sleep gives background threads time to post their
		// results.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(30);
			} catch (Exception e) {
				// 视图尚未就绪，继续等待
			}
		}
		// fail throws AssertionError, so a caller never continues after a timeout.
		fail("timed out waiting");
	}

	public static <T extends Activity> T start(Class<T> cls) {
		// setup drives the activity through create, start, postCreate, resume and visible, so its
		// views exist when this returns.
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** 断言 from 启动了 cls，并把它建立起来 */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the intent, so a second follow for the same start fails;
		// the peek used in waits leaves it in place.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building from the captured intent hands its extras to the new activity.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String toast() {
		// Idling first lets posted toasts show. The result is the latest toast of the test, which
		// may be an older one if nothing new appeared.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** 视图树中所有显示的文字；列表按适配器的每一行取 */
	public static List<String> texts(View root) {
		List<String> list = new ArrayList<String>();
		collect(root, list);
		return list;
	}

	private static void collect(View v, List<String> list) {
		// Hidden (INVISIBLE or GONE) views and everything under them are skipped.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			list.add(((TextView) v).getText().toString());
		}
		// A list is read through its adapter, with a fresh row from getView(i, null, av) for every
		// position. Rows off screen or never laid out are included, and the list's own child views
		// are not read.
		if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			for (int i = 0; av.getAdapter() != null && i < av.getAdapter().getCount(); i++) {
				collect(av.getAdapter().getView(i, null, av), list);
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), list);
			}
		}
	}

	/** 点击显示该文字的视图：列表中点那一行（行自身的点击事件，或列表的行点击事件） */
	public static void click(View root, String label) {
		// Fails when no visible view shows exactly label, then idles the looper so work posted by
		// the click runs before the caller checks anything.
		if (!clickIn(root, label)) {
			fail("no view shows " + label);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 适配器生成的行 → 所在列表与行号 */
	private static final java.util.Map<View, Object[]> ROWS = new java.util.IdentityHashMap<View, Object[]>();

	private static boolean clickIn(View v, String label) {
		ROWS.clear();
		View c = findText(v, label);
		if (c == null) {
			return false;
		}
		// Climbs from the text view to the nearest ancestor that has its own click listener or is
		// the recorded adapter row, whichever comes first; with neither, it stops at the root.
		while (!c.hasOnClickListeners() && !ROWS.containsKey(c) && c.getParent() instanceof View) {
			c = (View) c.getParent();
		}
		Object[] row = ROWS.get(c);
		// A view with its own listener, or one outside any list, is clicked directly. Otherwise
		// the list's item click fires for that row and position, as a user tap on the row would.
		if (c.hasOnClickListeners() || row == null) {
			c.performClick();
		} else {
			AdapterView<?> av = (AdapterView<?>) row[0];
			int i = (Integer) row[1];
			av.performItemClick(c, i, av.getAdapter().getItemId(i));
		}
		return true;
	}

	/** 找到显示该文字的视图，列表中按适配器的每一行找 */
	private static View findText(View v, String label) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Matching compares the full text exactly; a partial text never matches.
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			for (int i = 0; av.getAdapter() != null && i < av.getAdapter().getCount(); i++) {
				View row = av.getAdapter().getView(i, null, av);
				View f = findText(row, label);
				if (f != null) {
					// Records the row that held the match, with its list and position, so clickIn
					// can climb to it.
					ROWS.put(row, new Object[] { av, i });
					return f;
				}
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findText(g.getChildAt(i), label);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** 从首页点底栏进入登录页并登录，返回登录后打开的页面 */
	public static Activity loginAs(String username, String password) {
		// Cleared before MainActivity starts; the tab click below must lead to LoginActivity, and
		// the branch after login reads the value the login writes.
		SessionApp.usertype = null;
		MainActivity main = start(MainActivity.class);
		// TEACHER presses the mobile office tab and any other user the teaching tab.
		int tab = TEACHER.equals(username) ? R.id.yidongbanggong_button : R.id.jiaoxuejiaoyu_button;
		main.findViewById(tab).performClick();
		final LoginActivity login = follow(main, LoginActivity.class);
		type(login, R.id.login_user_text, username);
		type(login, R.id.login_pwd_text, password);
		login.findViewById(R.id.commit_button).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		// usertype "1" after login expects JiaoxueActivity and any other value WorkActivity; the
		// started intent must match.
		Class<? extends Activity> cls = "1".equals(SessionApp.usertype)
				? com.zenbelor.activityo.JiaoxueActivity.class : com.zenbelor.activityo.WorkActivity.class;
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}
}
