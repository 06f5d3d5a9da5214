/*
 * Splits its height into LETTERS.length equal rows, one for each entry: onDraw centres each entry
 * in its row, and onTouchEvent maps the finger's y to a row. chosen holds the touched row, or -1
 * for none; it picks the highlighted entry and keeps a slide within one row from being reported
 * again.
 */
package com.cydelin.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index beside a contact list. Touching or sliding over it reports the letter under
 * the finger to the listener and shows it in the given TextView until the finger lifts; "↑"
 * stands for the top of the list.
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "↑", "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int textColor = Color.DKGRAY;
	private int chosen = -1;
	private TextView textView;
	private StringCallback listener;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setTextColor(int color) {
		textColor = color;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(StringCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With a 580px height and 29 entries, each row is 20px; the text is 80% of that, capped at
		// 14sp.
		float rowHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(Math.min(rowHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			// The touched letter is drawn in bold blue.
			paint.setColor(i == chosen ? Color.BLUE : textColor);
			paint.setFakeBoldText(i == chosen);
			// The baseline is the row's bottom minus half the space the text size leaves free.
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - (rowHeight - paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// Example: y 290 on a 580px bar gives 290 / 580 * 29 = 14.5, which is row 14, "M". A y
		// below the bar gives 29 or more, which the range check ignores.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (action == MotionEvent.ACTION_DOWN) {
			setBackgroundColor(0x40000000);
		}
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onResult(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
