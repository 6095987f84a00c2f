package com.velrevel.client.panel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the panel app's background work (server calls, downloads) one piece at a time, off the
 * main thread.
 */
public final class PanelTaskRunner {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	private PanelTaskRunner() {
	}

	public static void runInBackground(Runnable runnable) {
		EXECUTOR.execute(runnable);
	}
}
