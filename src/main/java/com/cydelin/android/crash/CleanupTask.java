/*
 * Runnable that trims old stacktrace files by calling CrashLogCleaner.deleteOldFiles.
 */
package com.cydelin.android.crash;

class CleanupTask implements Runnable {

	@Override
	public void run() {
		CrashLogCleaner.deleteOldFiles();
	}

}
