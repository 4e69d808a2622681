/*
 * Forwards a click on another view to the spinner, so tapping, for example, a label opens the
 * spinner as if it were tapped.
 */
package com.zenbelor.activityo.listener;

import android.view.View;
import android.widget.Spinner;

public class SpinnerClickListener implements View.OnClickListener {

	Spinner spinner;

	public SpinnerClickListener(Spinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onClick(View view) {
		spinner.performClick();

	}

}
