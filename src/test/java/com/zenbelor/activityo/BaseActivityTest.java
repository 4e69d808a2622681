/*
 * Walks the bottom bar. Each press must start the named activity, follow builds that activity, and
 * the next press happens on the new screen. A student login hides the office tab, and a teacher
 * login hides the teaching tab.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;

/** 底栏：每个按钮打开自己的页面；教学教务只给学生，移动办公只给教师 */
public class BaseActivityTest extends AppTestBase {

	private Activity tab(Activity from, int button, Class<? extends Activity> screen) {
		from.findViewById(button).performClick();
		return follow(from, screen);
	}

	@Test
	public void eachTabOpensItsScreen() {
		Activity a = start(MainActivity.class);
		a = tab(a, R.id.xuelijiaoyu_button, XueliActivity.class);
		a = tab(a, R.id.feixuelijiaoyu_button, FeiXueliActivity.class);
		a = tab(a, R.id.xljy_button, Xljy.class);
		// The home tab leads back to MainActivity.
		a = tab(a, R.id.zoujindianda_button, MainActivity.class);
		a = loginAs(STUDENT, PASSWORD);
		// loginAs has already opened the student's screen, which must hide the office tab.
		assertEquals(View.GONE, a.findViewById(R.id.yidongbanggong_button).getVisibility());
		a = tab(a, R.id.zoujindianda_button, MainActivity.class);
		// The result is not kept: the next step is a fresh teacher login, not navigation from this
		// screen.
		tab(a, R.id.jiaoxuejiaoyu_button, JiaoxueActivity.class);
		a = loginAs(TEACHER, PASSWORD);
		assertEquals(View.GONE, a.findViewById(R.id.jiaoxuejiaoyu_button).getVisibility());
		a = tab(a, R.id.xuelijiaoyu_button, XueliActivity.class);
		tab(a, R.id.yidongbanggong_button, WorkActivity.class);
	}
}
