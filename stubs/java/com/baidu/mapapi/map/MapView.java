/*
 * Stand-in for Baidu map's MapView (a map renderer is not rebuilt): an empty FrameLayout, so a layout may hold it;
 * the app only declares a field of this type.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
