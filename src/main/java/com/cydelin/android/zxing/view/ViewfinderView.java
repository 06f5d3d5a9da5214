package com.cydelin.android.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a square frame in the middle to aim at the code, the rest
 * darkened, and a line that runs down the frame while scanning.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY_MS = 50L;
	private static final int MASK_COLOR = 0x60000000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int laserOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts drawing the frame and its running line again. */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int side = Math.min(width, height) * 5 / 8;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		int right = left + side;
		int bottom = top + side;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GREEN);
		canvas.drawRect(left, top, right, bottom, paint);

		if (side > 0) {
			laserOffset = (laserOffset + 5) % side;
			paint.setStrokeWidth(2);
			canvas.drawLine(left + 4, top + laserOffset, right - 4, top + laserOffset, paint);
			// Only the frame is redrawn for the running line.
			postInvalidateDelayed(ANIMATION_DELAY_MS, left, top, right, bottom);
		}
	}
}
