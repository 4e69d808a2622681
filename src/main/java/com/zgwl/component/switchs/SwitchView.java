/*
 * A clickable view that flips a boolean on each click. It shows the state by swapping between two
 * background drawables and two content-description strings.
 */
package com.zgwl.component.switchs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tellaVel.luzh.R;

/**
 * 开关控件：点击在“开/关”之间切换，isOpen() 取当前状态（默认关）
 */
public class SwitchView extends View {

	private boolean open = false;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// Applies the off look at construction, since open starts false.
		refresh();
	}

	public boolean isOpen() {
		return open;
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick, so click listeners already see the new value
		// through isOpen.
		open = !open;
		refresh();
		return super.performClick();
	}

	/** 开显示 on_btn，关显示 off_btn */
	private void refresh() {
		setBackgroundResource(open ? R.drawable.on_btn : R.drawable.off_btn);
		// The content description gives accessibility services the same state the background
		// shows.
		setContentDescription(getContext().getString(open ? R.string.template_on_text : R.string.template_off_text));
	}
}
