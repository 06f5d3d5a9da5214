package com.cydelin.android.ge.message.ui;

/**
 * Runs resetContainerWeight on the owner. DismissRunnable has the same effect.
 */
class RefreshRunnable implements Runnable {
	final ChatActivity owner;
	
	RefreshRunnable(ChatActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.resetContainerWeight();
	}
}
