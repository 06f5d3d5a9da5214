package com.cydelin.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and the start and end of each touch to its
 * ScrollCallbacks.
 */
public class ObservableScrollView extends ScrollView {
	private ScrollCallbacks callbacks;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallbacks(ScrollCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callbacks != null) {
			callbacks.onScrollChanged(t);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Seen here, so a touch is reported even when a child of the scroll view handles it.
		if (callbacks != null) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				callbacks.onDownMotionEvent();
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				callbacks.onUpOrCancelMotionEvent();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
