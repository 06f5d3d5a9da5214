/*
 * Process-wide single-thread executor: submitted Runnables run one at a time, in submission order,
 * on one worker thread.
 */
package com.cydelin.android.ge.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

	private static BackgroundExecutor instance = new BackgroundExecutor();

	private ExecutorService executor;

	private BackgroundExecutor() {
		executor = Executors.newFixedThreadPool(1);
	}

	public static BackgroundExecutor getInstance() {
		return instance;
	}

	public void execute(Runnable command) {
		executor.submit(command);
	}
}
