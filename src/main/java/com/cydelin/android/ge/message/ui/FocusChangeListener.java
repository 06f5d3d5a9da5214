/*
 * Focus handler for the chat input: gaining focus hides both the smiley and the function pickers,
 * and losing focus changes nothing.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

/**
 * @功能 获取焦点监听器
 */
class FocusChangeListener implements View.OnFocusChangeListener {
	final BaseChatActivity owner;
	
	FocusChangeListener(BaseChatActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			this.owner.hideSmileyPicker(true);
			this.owner.hideFunctionPicker(true);
		}
	}
}
