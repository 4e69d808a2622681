/*
 * Popup menu with two entries: one opens RegProActivity, the other starts a phone call intent, and
 * either entry dismisses the popup afterwards. showPopupWindow toggles the popup below an anchor
 * view.
 */
package view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.RegProActivity;

/**
 * 报名方式弹出菜单：在线报名、电话报名
 */
public class StuPopWindow extends PopupWindow {

	private Activity context;

	public StuPopWindow(final Activity context) {
		this.context = context;
		View conentView = LayoutInflater.from(context).inflate(R.layout.popup_dialog, null);
		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable with a non-null background lets a tap outside or the
		// back key dismiss the popup. The transparent ColorDrawable supplies that background
		// without drawing anything.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		// 在线报名
		conentView.findViewById(R.id.add_task_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, RegProActivity.class));
				dismiss();
			}
		});
		// 电话报名
		conentView.findViewById(R.id.team_member_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once and needs the CALL_PHONE permission; without it,
				// startActivity throws SecurityException.
				context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000—0000000")));
				dismiss();
			}
		});
	}

	/** 在parent下方显示，已显示时关闭 */
	public void showPopupWindow(View parent) {
		// A second call on the same anchor while the popup is shown closes it instead of showing
		// it again.
		if (!isShowing()) {
			showAsDropDown(parent);
		} else {
			dismiss();
		}
	}
}
