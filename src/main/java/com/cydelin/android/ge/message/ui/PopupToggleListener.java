/*
 * On any tap, hides both the smiley picker and the function picker of the chat screen, passing
 * true to each.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

class PopupToggleListener implements View.OnClickListener {
	final BaseChatActivity panel;

	PopupToggleListener(BaseChatActivity panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.hideSmileyPicker(true);
		panel.hideFunctionPicker(true);
	}
}
