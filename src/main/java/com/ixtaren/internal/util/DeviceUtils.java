/*
 * Stateless static helpers that read the running device: SDK level checks against
 * Build.VERSION.SDK_INT, battery level and plug state from the sticky battery broadcast, display
 * size, an emulator guess over Build fields, manifest meta-data, location permission and whether
 * the caller is on the main thread. Each call queries the platform afresh, so results can differ
 * between calls.
 */
package com.ixtaren.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;

public final class DeviceUtils {

	public static final DeviceUtils INSTANCE = new DeviceUtils();

	public static final boolean hasLollipopAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static final boolean hasMarshmallowAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}


	public static final boolean hasAndroidSAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
	}

	public static final boolean hasAndroidQAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static final boolean hasJellybeanMr1AndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	public static final boolean hasJellybeanAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * helper to check if the device is plugged in power
	 *
	 * @param context - activity context
	 * @return true if the device is plugged in to the power
	 */
	public static final boolean isDevicePluggedIn(Context context) {
		// A null receiver registers nothing and only returns the last sticky
		// ACTION_BATTERY_CHANGED intent, or null if none has been sent yet.
		Intent intent = context.registerReceiver(null,
			new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (intent == null) {
			return false;
		}
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

		// EXTRA_PLUGGED is 0 on battery and a positive source flag when powered; the -1 default
		// for a missing extra also counts as unplugged.
		return plugged > 0;
	}

	/**
	 * helper which calculates the battery level
	 *
	 * @param context - app context
	 * @return the battery level
	 */
	public static final int getCurrentBatteryLevel(Context context) {
		Intent intent = context.registerReceiver(null,
			new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (intent != null) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// Missing extras default to -1 and fall through to the -1 result, which callers see as
			// an unknown level.
			if (level >= 0 && scale >= 0) {
				// Integer division truncates, so level 3 on scale 4 gives 300 / 4 = 75, and level
				// 57 on scale 100 gives 57.
				int batteryPct = level * 100 / scale;
				return batteryPct;
			}
		}
		return -1;
	}

	public static final Point getDisplayResolution(Context context) {
		// Width and height come from the context's resources, so they reflect that context's
		// display metrics.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static final boolean isEmulator() {
		try {
			// One matching marker is enough; a build whose brand and device both start with
			// "generic" counts even if no other field matches.
			return Build.HARDWARE.contains("vbox86")
				||
				Build.FINGERPRINT.startsWith("unknown") ||
				Build.MODEL.contains("google_sdk") ||
				Build.MODEL.contains("Emulator") ||
				Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
				"generic"))
				|| "google_sdk".equals(Build.PRODUCT);
		} catch (Exception ignored) {
			// Any exception while reading the Build fields makes the device count as real
			// hardware.
			return false;
		}
	}

	private DeviceUtils() {
	}

	/**
	 * A string meta-data value from the app's manifest, or the default when it is missing.
	 */
	public static final String getMetaData(Context context, String key, String defaultValue) {
		try {
			// GET_META_DATA is needed for info.metaData to be filled in at all.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// String.valueOf also returns integer or boolean manifest values as their text
				// form.
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException ignored) {
			// The app's own package is always there; the default is used if it is not.
		}
		return defaultValue;
	}

	public static final boolean hasLocationPermission(Context context) {
		// Either the coarse or the fine location grant alone is enough for true.
		return context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
				|| context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
	}

	public static final boolean isMainThread() {
		// A thread without a looper gets null from myLooper, which never equals the main looper,
		// so it returns false.
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
