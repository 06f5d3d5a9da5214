/*
 * Task that tells the chat activity to reset its container weight.
 */
package com.cydelin.android.ge.message.ui;

class RefreshRunnable implements Runnable {
	final BaseChatActivity owner;
	
	RefreshRunnable(BaseChatActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.resetContainerWeight();
	}
}
