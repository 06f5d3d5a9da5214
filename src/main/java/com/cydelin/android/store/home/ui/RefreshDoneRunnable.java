/*
 * Posted by HomeFragment.updateByShopState to start the fragment's pull-to-refresh from code after
 * a short delay.
 */
package com.cydelin.android.store.home.ui;

class RefreshDoneRunnable implements Runnable {
	final HomeFragment homeFragment;

	RefreshDoneRunnable(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void run() {
		homeFragment.refreshLayout.autoRefresh();
	}
}
