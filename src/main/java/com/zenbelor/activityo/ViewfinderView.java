/*
 * Draws the scan overlay. A centered square, three fifths of the shorter side, is left clear, the
 * area around it is filled with the mask color, and the square gets a 4-pixel outline in a second
 * color.
 */
package com.zenbelor.activityo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellaVel.luzh.R;

/**
 * 扫描页的取景框：中间方框透明，四周蒙版
 */
public class ViewfinderView extends View {
	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Multiplies before dividing so integer math keeps precision. On a 1080x1920 view, side is
		// 1080*3/5 = 648, left is (1080-648)/2 = 216 and top is (1920-648)/2 = 636.
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.viewfinder_mask));
		// The four bands (top, left strip, right strip, bottom) tile the view without covering the
		// square, so whatever lies beneath shows through it.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(getResources().getColor(R.color.possible_result_points));
		canvas.drawRect(left, top, left + side, top + side, paint);
	}
}
