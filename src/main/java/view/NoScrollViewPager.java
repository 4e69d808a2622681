/*
 * ViewPager that ignores all touch input: both overrides return false, so pages change only from
 * code such as setCurrentItem.
 */
package view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 答题用的ViewPager：不能用手势滑动翻页，只能点“上一题/下一题”（下一题时才保存答案）
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting lets taps still reach buttons inside the current page.
		return false;
	}
}
