/*
 * Touch handler that hides the chat pickers on every touch event and returns false, so the touched
 * view still handles the event.
 */
package com.cydelin.android.ge.message.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * @功能 隐藏选择器监听器
 */
class TouchDismissListener implements View.OnTouchListener {
	final BaseChatActivity owner;
	
	TouchDismissListener(BaseChatActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.owner.hidePickers();
		return false;
	}
}
