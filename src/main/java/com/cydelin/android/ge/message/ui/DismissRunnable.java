package com.cydelin.android.ge.message.ui;

/**
 * Runs resetContainerWeight on the owner. RefreshRunnable has the same effect.
 */
class DismissRunnable implements Runnable {
	final ChatActivity owner;
	
	DismissRunnable(ChatActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.resetContainerWeight();
	}
}
