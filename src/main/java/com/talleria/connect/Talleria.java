package com.talleria.connect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class Talleria extends Activity {

	/**
	 * Static, so the latest init call replaces the context for every instance.
	 */
	private static Context appContext = null;
	final String tag = "Talleria";
	private Thread thread;
	String ipAddress = null;
	String apiKey = null;
	String deviceId; // variable to get device id.
	Context context = null;
	ActivityInfo activityInfo = null;

	// This constructor initializing the thread
	public Talleria() {
		// The thread is created here but only started in init. A Thread can start once, so init
		// must not run twice on the same instance.
		thread = new ConnectionThread(this);
	}

	// This method checked the device id if device id is not available get the
	// android id, then starts the thread
	public final void init(Context context, String apikey) {

		appContext = context; // application context
		apiKey = apikey;
		// Get the unique code for the device.
		TelephonyManager tManager = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// May be null or blank on some devices, which the check below handles.
		deviceId = tManager.getDeviceId();

		// Get the android device id if no device id is available.
		if (deviceId == null || deviceId.matches("^\\s*$")) {
			try {
				deviceId = Settings.Secure.getString(
						appContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} catch (Exception e) {

				// Last fallback, used only when reading ANDROID_ID throws. A null result from that
				// read is kept as it is.
				deviceId = DeviceIdHelper.createDeviceId(appContext);

			}
		}

		thread.start(); // start the Thread
	}

	// Returns the first non-loopback IP address, or an empty string if none
	// is found
	final String getIpAddress() {
		// Also caches the result in ipAddress. The first address that is not loopback wins, in
		// whatever order the interfaces come. It may be IPv6 or link-local.
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipAddress = inetAddress.getHostAddress().toString();
						return ipAddress;
					}
				}
			}
		} catch (SocketException e) {
			Log.e(tag, e.getMessage());
		}
		// Reached when no address qualifies or the interface listing fails. The ipAddress field is
		// then left as it was.
		return "";
	}
}
