/*
 * Looks up the device advertising id through Google Play services and, when one comes back,
 * publishes it as the static AdInfo.instance and saves the id and the limit-ad-tracking flag into
 * the preferences of the given storage. If services are not usable or the lookup throws, info
 * stays null, so neither the static nor the stored values change.
 */
package app.pilgrim.sdk;

import app.pilgrim.state.PilgrimStorage;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.jvm.internal.Intrinsics;

public final class AdIdFetcher implements Runnable {

    public final Context context;
    public final PilgrimStorage sdkPreferences;

    public AdIdFetcher(Context context, PilgrimStorage sdkPreferences) {
        this.context = context;
        this.sdkPreferences = sdkPreferences;
    }

    @Override
    final public void run() {
        Context context = this.context;
        PilgrimStorage sdkPreferences = this.sdkPreferences;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(sdkPreferences, "$sdkPreferences");
        AdvertisingIdClient.Info info = null;
        try {
            // A result of 0 (ConnectionResult.SUCCESS) means services are usable; any other code
            // skips the lookup entirely.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            }
        } catch (Exception e) {
            // the ad id stays unavailable
        }
        if (info != null) {
            AdInfo.instance = new AdInfo(info.getId(), info.isLimitAdTrackingEnabled());
            // Both values go through one editor; apply updates the in-memory preferences at once
            // and writes to disk in the background.
            sdkPreferences.getPreferences().edit().putString("pilgrimsdk_ad_id", info.getId()).putBoolean("pilgrimsdk_is_ad_tracking_enabled", info.isLimitAdTrackingEnabled()).apply();
        }
    }
}
