package com.almeren.client.android;

import android.util.Log;

/**
 * The agent's log: debug and info lines only when AgentConfig.loggingEnabled, warnings and
 * errors always.
 */
final class AgentLog {

	private AgentLog() {
	}

	static void logDebug(String tag, String message) {
		if (AgentConfig.loggingEnabled) Log.d(tag, message);
	}

	static void logDebugValue(String tag, String message, Object value) {
		if (AgentConfig.loggingEnabled) Log.d(tag, message + value);
	}

	static void logInfo(String tag, String message) {
		if (AgentConfig.loggingEnabled) Log.i(tag, message);
	}

	static void logWarning(String tag, String message) {
		Log.w(tag, message);
	}

	static void logError(String tag, String message) {
		Log.e(tag, message);
	}

	static void logException(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}
}
