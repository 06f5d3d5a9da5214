/*
 * Task that makes the chat activity reset its container weight when run.
 */
package com.cydelin.android.ge.message.ui;

class DismissRunnable implements Runnable {
	final BaseChatActivity owner;
	
	DismissRunnable(BaseChatActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.resetContainerWeight();
	}
}
