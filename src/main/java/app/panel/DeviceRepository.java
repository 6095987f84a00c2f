package app.panel;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.almeren.client.net.FoursquareApi;

import integrity.IntegrityManager;

/**
 * This device as the backend knows it: its id, its name, and the Play Integrity client and token
 * that tie a referral to it.
 */
public final class DeviceRepository {
    public final Context context;
    public final IntegrityManager integrityClient;
    public final FoursquareApi api;
    public final String androidId;
    public final String deviceId;
    public final String deviceName;
    /** The last integrity token received; empty until one is requested. */
    public String token = "";

    public DeviceRepository(Context context, IntegrityManager integrityClient, FoursquareApi api) {
        this.context = context;
        this.integrityClient = integrityClient;
        this.api = api;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId;
        deviceName = Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String deviceId() {
        return deviceId;
    }
}
