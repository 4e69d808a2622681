/*
 * ViewPager that, whenever it is asked whether to intercept a touch, tells its parent not to
 * intercept, so horizontal swipes stay with the pager inside a scrolling container.
 */
package view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图片的ViewPager：放在ScrollView中时，左右滑动由自己处理，不让外层拦截
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A pager not yet attached has no parent, hence the null check.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
