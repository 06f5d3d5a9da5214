/*
 * Touch handler for a hold-to-record button: pressing starts recording, dragging up by at least
 * 100 dp cancels it, and lifting stops the recording only if the drag stayed short of that. It
 * returns false, so the view's own touch handling still runs.
 */
package com.cydelin.android.ge.message.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cydelin.android.commerce.DeviceUtils;

/**
 * @功能 滑动监听器：上滑超过阈值时取消，松开时在阈值内才结束
 */
class SwipeTouchListener implements View.OnTouchListener {
	float currentY;
	float deltaY;
	float downY;
	final float threshold;
	final BaseChatActivity owner;
	
	SwipeTouchListener(BaseChatActivity owner) {
		this.owner = owner;
		// Negative because moving up lowers y. If this comes out at -200 px, a move from y 500 to
		// 300 gives deltaY -200 and cancels, while 500 to 350 gives -150 and lets ACTION_UP stop.
		this.threshold = DeviceUtils.dpToPx(-100.0F);
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downY = event.getY();
			this.currentY = this.downY;
			this.owner.voiceRecorder.startRecording(this.owner);
			break;
		case MotionEvent.ACTION_UP:
			if (this.deltaY > this.threshold) {
				this.owner.voiceRecorder.stopRecording(this.owner);
			}
			// Reset so the next gesture starts from zero; a press and release with no move
			// therefore stops the recording.
			this.downY = 0.0F;
			this.currentY = 0.0F;
			this.deltaY = 0.0F;
			break;
		case MotionEvent.ACTION_MOVE:
			this.currentY = event.getY();
			this.deltaY = (this.currentY - this.downY);
			// Fires on every move event past the threshold, so cancelRecording can be called
			// repeatedly in one gesture.
			if (this.deltaY <= this.threshold) {
				this.owner.voiceRecorder.cancelRecording();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
