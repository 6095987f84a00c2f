package com.almeren.client.android;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the agent's data thread while a session is active: each round it asks the host's sleep
 * callback to wake it again after the default sleep time, and when the session ends it tells
 * the callback it was halted.
 */
final class SleepMonitor {

	private HandlerThread dataThread;
	private Handler dataHandler;
	private SleepCallback sleepCallback;
	private boolean running;

	static SleepMonitor create(Context context, EventHandler eventHandler) {
		return new SleepMonitor();
	}

	synchronized void start() {
		if (dataThread == null || !dataThread.isAlive()) {
			dataThread = new HandlerThread("data_handler_thread");
			dataThread.start();
			dataHandler = new Handler(dataThread.getLooper());
		}
		running = true;
		dataHandler.post(new Runnable() {
			@Override
			public void run() {
				scheduleWake();
			}
		});
	}

	private synchronized void scheduleWake() {
		if (running && sleepCallback != null) {
			sleepCallback.sleep(AgentConfig.defaultSleepTime);
		}
	}

	synchronized void setRunning(boolean running) {
		boolean wasRunning = this.running;
		this.running = running;
		if (wasRunning && !running && sleepCallback != null) {
			sleepCallback.halted();
		}
	}

	synchronized void setSleepCallback(SleepCallback sleepCallback) {
		this.sleepCallback = sleepCallback;
	}

	synchronized SleepCallback getSleepCallback() {
		return sleepCallback;
	}

	HandlerThread getDataThread() {
		return dataThread;
	}
}
