/*
 * Refreshes the cached auto-event-setup flag from the Graph API when run. It goes ahead only when
 * the auto-event feature is on, the fetched app settings allow it and the device has an advertiser
 * ID. In that case it asks the "app" node for auto_event_setup_enabled and saves the answer in
 * AutoEventSettingsHolder, stamped with the timestamp given to the constructor. Every run that
 * does not throw clears the shared AutoEventSettingsHolder.fetching flag, so a new fetch can be
 * started later. CrashShield guards the whole run.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONObject;

import app.safety.CrashShield;
import app.settings.AdvertiserIdInfo;
import app.settings.AppSettings;

public final class AutoEventSetupFetcher implements Runnable {
    public final long timestamp;

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        // If AutoEventSettingsHolder is already marked as crashing, the run returns at once and
        // leaves the fetching flag as it is.
        if (CrashShield.isObjectCrashing(AutoEventSettingsHolder.class)) {
            return;
        }
        try {
            if (AutoEventSettingsHolder.autoEventFeature.isEnabled()) {
                FetchedAppSettingsManager fetchedAppSettingsManager = FetchedAppSettingsManager.a;
                FacebookSdk facebookSdk = FacebookSdk.instance;
                AppSettings appSettings = FetchedAppSettingsManager.f(FacebookSdk.getApplicationId(), false);
                if (appSettings != null && appSettings.autoEventSetupEnabled) {
                    Context context = FacebookSdk.getApplicationContext();
                    AdvertiserIdInfo advertiserIdInfo = AdvertiserIdInfo.factory.create(context);
                    String advertiserId;
                    // If there is no advertiser info or it has no ID, advertiserId stays null and
                    // no request is sent, but fetching is still cleared below.
                    if (advertiserIdInfo != null && advertiserIdInfo.getAdvertiserId() != null) {
                        advertiserId = advertiserIdInfo.getAdvertiserId();
                    } else {
                        advertiserId = null;
                    }
                    if (advertiserId != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("advertiser_id", advertiserId);
                        bundle.putString("fields", "auto_event_setup_enabled");
                        GraphRequest request = GraphRequest.j.h(null, "app", null);
                        request.d = bundle;
                        JSONObject json = request.c().b;
                        // A null JSON body from request.c().b means nothing is saved for this run.
                        if (json != null) {
                            AutoEventSettingsHolder.CachedSetting setting = AutoEventSettingsHolder.pendingSettings;
                            // A missing or non-boolean field reads as false through the optBoolean
                            // default. The shared pending setting object is changed in place and
                            // then saved.
                            setting.autoEventSetupEnabled = json.optBoolean("auto_event_setup_enabled", false);
                            setting.timestamp = timestamp;
                            AutoEventSettingsHolder.instance.save(setting);
                        }
                    }
                }
            }
            // Reached on every path that does not throw, skipped ones included. A throw goes to
            // CrashShield instead and leaves fetching set.
            AutoEventSettingsHolder.fetching.set(false);
        }
        catch (Throwable throwable) {
            CrashShield.handleThrowable(throwable, AutoEventSettingsHolder.class);
        }
    }

    public AutoEventSetupFetcher(long timestamp) {
        this.timestamp = timestamp;
    }
}
