/*
 * Runs the app under Robolectric from the start screen. It waits until the start screen launches
 * its next screen, builds MainActivity from that intent, waits for the menu tree to fill, and
 * prints the visible texts of both screens.
 */
package com.zenbelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.MainActivity;
import com.zenbelor.activityo.StartActivity;

import org.junit.Test;

/**
 * 启动程序：在 Robolectric 中从启动页开始运行，打印欢迎页和首页显示的内容。
 * README 的启动命令运行它（mvn test -Dtest=AppLauncher），普通测试不包括它。
 */
public class AppLauncher extends AppTestBase {

	@Test
	public void run() {
		final StartActivity start = start(StartActivity.class);
		show(start);
		// The start screen moves on asynchronously, so the wait peeks without consuming the intent
		// that follow needs.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		MainActivity main = follow(start, MainActivity.class);
		final ListView tree = (ListView) main.findViewById(R.id.menu_tree);
		// The tree adapter is set after background loading, so the wait requires both an adapter
		// and at least one row.
		waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
		show(main);
	}

	static void show(Activity a) {
		System.out.println("==== " + a.getClass().getSimpleName() + " ====");
		for (String t : texts(a.getWindow().getDecorView())) {
			if (t.length() > 0) {
				System.out.println("  " + t);
			}
		}
	}
}
