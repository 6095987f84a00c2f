package com.almeren.client.util;

import android.os.Debug;

/**
 * Tells whether the old app runs under a debugger; crash reporting is then left off.
 */
public final class DebugUtils {

	private DebugUtils() {
	}

	public static boolean isDebug() {
		return Debug.isDebuggerConnected();
	}
}
