/*
 * Bootstraps the app process: it keeps a static reference to itself, sets up debugging and
 * time-zone rules, starts the attribution tracker, and registers an activity callback that passes
 * resume and pause to the tracker. It then takes the data store, user repository and device
 * repository from the dependency container, schedules token refresh and survey checks, and sets
 * the analytics user ID from the stored account or a remote lookup. When consent exists and the
 * configured interval has passed since the last device update, it gathers device identifiers, app
 * and permission traits, carrier and hardware details into a DeviceInfo. It sends that to the
 * attach-device API, and a DeviceUpdateTask runs only if the attach succeeds.
 */
package com.almeren.client;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.compose.ui.node.EntryPointLookup;

import attribution.BackgroundTask;
import attribution.ConsoleTrackerLog;
import attribution.PauseTask;
import attribution.ResumeTask;
import attribution.StartupTask;
import attribution.TrackerConfig;
import attribution.TrackerCore;
import attribution.TrackerFactory;
import attribution.TrackerInstance;
import attribution.TrackerLogs;
import attribution.TrackerUtil;

import com.facebook.stetho.Stetho;
import com.almeren.client.model.Attribute;
import com.almeren.client.model.DemographicValues;
import com.almeren.client.model.DeviceInfo;
import com.almeren.client.model.UserProfile;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.services.SurveyCheckService;
import com.almeren.client.services.TokenRefreshService;
import com.almeren.client.util.LogUtil;
import com.velrevel.client.panel.R;

import app.di.DeviceUpdateTask;
import app.di.GeneratedApplication;
import app.di.PreferencesManager;

import analytics.AnalyticsLogger;

import app.panel.DeviceRepository;

import platform.AppInstance;

import startup.ContextInitializer;
import startup.InitFlag;

import app.tracking.AccountStore;
import app.tracking.AdvertisingIdUtil;
import app.tracking.AppUpgradeUtil;
import app.tracking.DeviceIdUtil;
import tracking.Encoders;
import app.tracking.LocalTokenCache;
import app.tracking.MovementSetup;
import app.tracking.PanelUserCache;

import app.util.LifecycleAwareConsumer;
import app.util.UserIdFallback;

import compat.PackageManagerHelper;

import permissions.PermissionCheck;

import workers.TaskRunner;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONException;

import org.threeten.bp.zone.ZoneRulesInitializer;

public class MainApplication extends GeneratedApplication {
    /**
     * Assigned in onCreate; appContext() dereferences it, so calling that before onCreate throws a
     * NullPointerException.
     */
    public static MainApplication instance;
    /**
     * Not assigned in this class, but it must be non-null by the time onCreate reaches the
     * device-update check, which reads its preferences directly.
     */
    public PreferencesManager preferencesManager;

    public static Context appContext() {
        return instance.getApplicationContext();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so the static accessors work for everything that runs
        // later in this method and afterwards.
        instance = this;
        AppInstance.initialize(this);

        AnalyticsLogger.getInstance().log("MainApplication.onCreate starting");

        Stetho.initializeWithDefaults(this);

        // getAndSet(true) lets only the first caller in the process install the zone rules
        // initializer; any later pass sees true and skips it.
        if (!InitFlag.initialized.getAndSet(true)) {
            ContextInitializer contextInitializer = new ContextInitializer(this);
            // Succeeds only if no initializer is set yet and no zone was looked up. Any earlier
            // one, including a default, aborts startup with an exception.
            ZoneRulesInitializer.setInitializer(contextInitializer);
        }
        MovementSetup.initialize(this.getApplicationContext());

        String appToken = getString(R.string.adjust_app_token);
        TrackerConfig config = new TrackerConfig(this, appToken);
        TrackerInstance tracker = TrackerFactory.getDefaultInstance();
        // The tracker is started only when the config is valid and no core exists yet; in the
        // other two cases it logs and goes straight on to registering the lifecycle callback.
        if (!config.isValid()) {
            ((ConsoleTrackerLog) TrackerLogs.get()).log("AdjustConfig not initialized correctly", new Object[0]);
        } else if (tracker.core != null) {
            ((ConsoleTrackerLog) TrackerLogs.get()).log("Adjust already initialized", new Object[0]);
        } else {
            // Moves the instance's pendingState into the config before the core is built from that
            // config.
            config.pendingState = tracker.pendingState;
            TrackerCore trackerCore;
            if (!config.isValid()) {
                ((ConsoleTrackerLog) TrackerLogs.get()).log("AdjustConfig not initialized correctly", new Object[0]);
                trackerCore = null;
            } else {
                trackerCore = new TrackerCore(config);
            }
            // If validation fails here, a null core is stored and the instance stays without a
            // core.
            tracker.core = trackerCore;
            StartupTask startupTask = new StartupTask(config.context);
            DecimalFormat decimalFormat = TrackerUtil.decimalFormat;
            // Off the main thread the task runs directly; on it, the task is handed to a background executor.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                startupTask.run();
            } else {
                BackgroundTask backgroundTask = new BackgroundTask();
                Object[] taskArgs = {startupTask};
                Handler handler = new Handler(Looper.getMainLooper());
                // Each call creates a new single-thread executor, which runs a TaskRunner given
                // the background task, the startup task as its argument, and a Handler bound to
                // the main looper.
                Executors.newSingleThreadExecutor().execute(new TaskRunner(backgroundTask, taskArgs, handler));
            }
        }
        // Registered after the tracker setup; the callback looks up the same default tracker
        // instance on each resume and pause.
        registerActivityLifecycleCallbacks(new ActivityTracker());

        // Each EntryPointLookup.get call resolves the AppComponent for this application; the store
        // is given a back-reference to the application here.
        Encoders dataStore = ((AppComponent) EntryPointLookup.get(this, AppComponent.class)).getStore();
        dataStore.application = this;

        // Replaces the shared cache with a new one bound to this application on every process
        // start.
        PanelUserCache.sharedInstance = new PanelUserCache<>(this);

        try {
            // If demographic data cannot be loaded, the failure is logged and startup goes on
            // without it.
            DemographicValues.initialize(this);
        } catch (DemographicValues.DemographicException e) {
            LogUtil.logger.error("MainApplication", "Unable to initialize demographic data.", e);
        }

        AppUpgradeUtil.ensureMigrated(this);

        // Both background jobs are scheduled on every start, before and regardless of the consent
        // check below.
        TokenRefreshService.scheduleRefresh(this);
        SurveyCheckService.scheduleCheck(this, false);

        AccountStore accountStore = AccountStore.getInstance();
        AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance();
        
        UserRepository userRepository = ((AppComponent) EntryPointLookup.get(this, AppComponent.class)).getUserRepository();
        // The analytics user ID is set only for consenting users: a locally stored account is used
        // directly; without one, the remote user is fetched.
        if (accountStore.hasConsent()) {
            UserProfile user = accountStore.loadAccount();
            if (user != null) {
                analyticsLogger.setUserId(user.getId().toString());
            } else {
                Single<UserProfile> referralSingle = userRepository.getRemoteUser();
                LifecycleAwareConsumer lifecycleAwareConsumer = new LifecycleAwareConsumer(analyticsLogger);
                UserIdFallback userIdFallback = new UserIdFallback(analyticsLogger);

                // In ConsumerSingleObserver the first consumer gets the fetched user and the
                // second gets any error; both hold the analytics logger.
                referralSingle.subscribe(new ConsumerSingleObserver(lifecycleAwareConsumer, userIdFallback));
            }
        }

        // Logged before the device-update step, whose network part finishes asynchronously after
        // onCreate returns.
        LogUtil.logDebug("MainApplication", "MainApplication.onCreate finished");
        DeviceRepository deviceRepository = ((AppComponent) EntryPointLookup.get(this, AppComponent.class)).getSessionTracker();
        if (AccountStore.getInstance().hasConsent()) {
            // Defaults are 0 for the last update, so a first run always qualifies, and 86,400,000
            // ms (24 hours) for the interval.
            long lastDeviceUpdate = this.preferencesManager.preferences.getLong("pref_last_device_update", 0);
            long deviceUpdateInterval = this.preferencesManager.preferences.getLong("pref_dui", 24 * 60 * 60 * 1000);

            // Example: last update at 1,000,000 ms and now at 90,000,000 ms gives 89,000,000,
            // which is above 86,400,000, so the device info is rebuilt and sent.
            if ((System.currentTimeMillis() - lastDeviceUpdate) > deviceUpdateInterval) {
                int flags = DeviceIdUtil.DEFAULT_FLAGS;
                DeviceInfo deviceInfo = new DeviceInfo();
                ArrayList<Attribute> ids = new ArrayList<>();

                String androidId = null;
                try {
                    // Any failure while reading the ID leaves androidId null; the list entry for
                    // it may then be null and is skipped by the selection loop.
                    androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                }
                ids.add(DeviceIdUtil.buildIdentifier(this, deviceInfo, "android_id", androidId));

                String macAddress = null;
                try {
                    // Any failure here, including a missing Wi-Fi service or connection info,
                    // leaves macAddress null.
                    WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                    macAddress = wifiInfo.getMacAddress();
                } catch (Exception e) {
                }
                ids.add(DeviceIdUtil.buildIdentifier(this, deviceInfo, "mac_address", macAddress));

                String advertisingId = null;
                try {
                    // VerifyError is caught separately because it is an Error, not an Exception,
                    // and would otherwise escape onCreate.
                    advertisingId = AdvertisingIdUtil.getAdvertisingId(this);
                } catch (VerifyError e) {
                    LogUtil.logInfo("d0", "Old google play sdk being used, could not get id: " + e);
                } catch (Exception e) {
                    LogUtil.logInfo("d0", "Exception getting advertising id: " + e);
                }
                ids.add(DeviceIdUtil.buildIdentifier(this, deviceInfo, "advertising_id", advertisingId));

                // A stored random ID is reused; when none is stored, a new UUID is generated and
                // the device info is marked dirty.
                String randomId = DeviceIdUtil.readDevicePref(this, "random_id");
                if (randomId == null) {
                    randomId = UUID.randomUUID().toString();
                    deviceInfo.markDirty();
                }
                Attribute randomAttr = null;
                // An empty stored value produces no attribute, so a null is added to the list and
                // skipped later.
                if (!TextUtils.isEmpty(randomId)) {
                    randomAttr = new Attribute("random_id", randomId);
                    deviceInfo.addAlternateIdentifier(randomAttr);
                }
                ids.add(randomAttr);


                // The stored primary type and ID are loaded first so the loop below can detect a
                // change against them.
                deviceInfo.setIdentifierType(DeviceIdUtil.readDevicePref(this, "primary_id_type"));
                deviceInfo.setIdentifier(DeviceIdUtil.readDevicePref(this, "primary_id"));

                // Takes the first non-null entry in the order android_id, mac_address,
                // advertising_id, random_id. If its value differs from the stored primary ID, the
                // info is marked dirty, and then it becomes the primary. Example: the stored
                // primary is a MAC and the android_id entry carries a different value, so the info
                // is marked dirty and android_id becomes primary.
                for(Attribute attr : ids) {
                    if (attr == null) continue;
                    String idType = attr.getName();
                    String id = attr.getValue();
                    if (!id.equals(deviceInfo.getIdentifier())) {
                        deviceInfo.markDirty();
                    }
                    deviceInfo.setIdentifierType(idType);
                    deviceInfo.setIdentifier(id);
                    // Only one identifier is ever adopted; the later entries stay as they are.
                    break;
                }

                ArrayList<Attribute> options = new ArrayList<>();
                final LocalTokenCache localTokenCache = new LocalTokenCache(this);
                final String pkgName = getPackageName();
                // The traits list is built in a fixed order: bundle ID, app version, min and
                // target SDK, then the two location permissions.
                options.add(new Attribute("app_bundle_id", pkgName));

                // Version values are cached statically; "NA" stays when they cannot be read.
                String cachedAppVersion = LocalTokenCache.appVersion;
                // The value is read again when it is unset or still "NA", so a failed read is
                // retried on the next run while a good value is reused from the static cache.
                if (cachedAppVersion == null || "NA".equals(cachedAppVersion)) {
                    LocalTokenCache.appVersion = "NA";
                    PackageManager packageManager = PackageManagerHelper.getPackageManager(localTokenCache.context);
                    if (packageManager != null) {
                        try {
                            Context cacheContext = localTokenCache.context;
                            // 128 is PackageManager.GET_META_DATA; the ComponentName only supplies
                            // the package name of the cache's context.
                            PackageInfo packageInfo = packageManager.getPackageInfo(new ComponentName(cacheContext, LocalTokenCache.class)
                                    .getPackageName(), 128);
                            // Example: versionCode 42 with versionName "3.1" gives "42_3.1";
                            // Locale.US keeps the digits ASCII.
                            LocalTokenCache.appVersion = String.format(Locale.US, "%d_%s", packageInfo.versionCode, packageInfo.versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            LogUtil.logInfo("c", "could not get package info for app version: " + e);
                        }
                    }
                }
                String appVersion = LocalTokenCache.appVersion;
                options.add(new Attribute("app_version", appVersion));

                String cachedMinSdkVersion = LocalTokenCache.minSdkVersion;
                if (cachedMinSdkVersion == null || "NA".equals(cachedMinSdkVersion)) {
                    LocalTokenCache.minSdkVersion = "NA";
                    if (PackageManagerHelper.getPackageManager(localTokenCache.context) != null) {
                        try {
                            Context cacheContext = localTokenCache.context;
                            ComponentName componentName = new ComponentName(cacheContext, LocalTokenCache.class);
                            // Stored as a decimal string, so a minSdkVersion of 21 becomes "21";
                            // on a lookup failure the "NA" set just before remains.
                            LocalTokenCache.minSdkVersion = Integer.toString(localTokenCache.context.getPackageManager()
                                    .getApplicationInfo(componentName.getPackageName(), 128).minSdkVersion);
                        } catch (PackageManager.NameNotFoundException e) {
                            LogUtil.logInfo("c", "could not get package info for app version: " + e);
                        }
                    }
                }
                String androidMinSdkVersion = LocalTokenCache.minSdkVersion;
                options.add(new Attribute("android_min_sdk_version", androidMinSdkVersion));

                String cachedTargetSdkVersion = LocalTokenCache.targetSdkVersion;
                if (cachedTargetSdkVersion == null || "NA".equals(cachedTargetSdkVersion)) {
                    LocalTokenCache.targetSdkVersion = "NA";
                    PackageManager packageManager = PackageManagerHelper.getPackageManager(localTokenCache.context);
                    if (packageManager != null) {
                        try {
                            Context cacheContext = localTokenCache.context;
                            // Same caching rule as the min SDK value; a targetSdkVersion of 34 is
                            // sent as "34".
                            LocalTokenCache.targetSdkVersion = Integer.toString(packageManager.getApplicationInfo(new ComponentName(cacheContext, LocalTokenCache.class)
                                    .getPackageName(), 128).targetSdkVersion);
                        } catch (PackageManager.NameNotFoundException e) {
                            LogUtil.logInfo("c", "could not get package info for app version: " + e);
                        }
                    }
                }
                String androidTargetSdkVersion = LocalTokenCache.targetSdkVersion;
                options.add(new Attribute("android_target_sdk_version", androidTargetSdkVersion));

                String locationPermission = localTokenCache.getLocationPermissionStatus();
                options.add(new Attribute("fine_location_permission", locationPermission));
                
                String backgroundLocationPermission = "N/A";
                // Background location is a separate permission only from API 29 (Q); below that
                // the value stays "N/A". Results other than granted or denied are sent as their
                // numeric value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    int permissionCheck = PermissionCheck.check(localTokenCache.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    backgroundLocationPermission = permissionCheck == PackageManager.PERMISSION_GRANTED ? "granted" : permissionCheck == PackageManager.PERMISSION_DENIED ? "denied" : String.valueOf(permissionCheck);
                }
                options.add(new Attribute("background_location_permission", backgroundLocationPermission));
                
                // The traits replace whatever the device info held, after all seven entries have
                // been added.
                deviceInfo.setDeviceTraits(options);

                String carrier = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                // A null or empty operator name, as on devices without a SIM, is sent as "none".
                if (carrier == null || TextUtils.isEmpty(carrier))
                    carrier = "none";
                deviceInfo.setCarrier(carrier);

                // Each Build field has its own NoSuchFieldError guard, so one missing field falls
                // back to "unknown" without affecting the others.
                deviceInfo.setOsNameAndroid();
                try {
                    deviceInfo.setMake(Build.MANUFACTURER);
                } catch (NoSuchFieldError e) {
                    deviceInfo.setMake("unknown");
                    LogUtil.logInfo("d0", "Could not get field make: " + e);
                }
                try {
                    deviceInfo.setModel(Build.MODEL);
                } catch (NoSuchFieldError e) {
                    deviceInfo.setModel("unknown");
                    LogUtil.logInfo("d0", "Could not get field model: " + e);
                }
                try {
                    deviceInfo.setOsVersion(Build.VERSION.RELEASE);
                } catch (NoSuchFieldError e) {
                    deviceInfo.setOsVersion("unknown");
                    LogUtil.logInfo("d0", "Could not get field os version: " + e);
                }

                Completable attach;
                // The labeled block lets a serialization failure skip the request and leave attach
                // as an error Completable, so both paths reach the same subscription below.
                request:
                {
                    String deviceJson;
                    try {
                        deviceJson = deviceInfo.toJson();
                    } catch (JSONException e) {
                        attach = Completable.error(new Throwable("Failed to serialize DomainDevice"));
                        break request;
                    }
                    // The account is loaded again here instead of reusing the earlier lookup, so
                    // the request uses whatever is stored at this moment.
                    UserProfile currentUser = AccountStore.getInstance().loadAccount();
                    Object userId = currentUser != null ? currentUser.getId() : null;
                    // Without a stored user the request goes to "me".
                    Object pathUserId = userId == null ? "me" : userId;
                    FoursquareApi api = deviceRepository.api;
                    attach = api.attachDevice(pathUserId.toString(), deviceJson);
                }

                final DeviceUpdateTask deviceUpdateTask = new DeviceUpdateTask(this);

                // In this observer the first argument handles errors and the second runs on
                // completion, so deviceUpdateTask runs only after a successful attach. Errors are
                // logged.
                attach.subscribe(new CallbackCompletableObserver(
                        error -> LogUtil.logger.error("MainApplication", "Unable to attach device.", error),
                        deviceUpdateTask));
            }
        }

    }

    /**
     * Only resume and pause do any work; the other callbacks are empty. Because it sees every
     * activity, switching activities yields a pause from the old one and then a resume from the
     * new one.
     */
    public static final class ActivityTracker implements android.app.Application.ActivityLifecycleCallbacks {

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public final void onActivityStarted(Activity activity) {

        }

        @Override
        public final void onActivityResumed(Activity activity) {

            TrackerInstance adjust = TrackerFactory.getDefaultInstance();
            
            // Nothing happens unless isReady returns true for this call. Otherwise paused is
            // cleared on the calling thread before the resume task is queued on the core's
            // executor.
            if (adjust.isReady("onResume")) {
                TrackerCore adjustCore = adjust.core;
                adjustCore.activityState.paused = false;
                
                adjustCore.executor.submit(new ResumeTask(adjustCore));
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {

            TrackerInstance adjust = TrackerFactory.getDefaultInstance();
            
            // Mirrors the resume path: the flag is set to true first, then a pause task is queued
            // on the same executor, which keeps it in order with earlier resume tasks.
            if (adjust.isReady("onPause")) {
                TrackerCore adjustCore = adjust.core;
                adjustCore.activityState.paused = true;

                adjustCore.executor.submit(new PauseTask(adjustCore));
            }
            
        }

        @Override
        public final void onActivityStopped(Activity activity) {

        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public final void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Resolved through EntryPointLookup in onCreate; getSessionTracker returns the
     * DeviceRepository whose api sends the device attach request.
     */
    public interface AppComponent {
        Encoders getStore();
        UserRepository getUserRepository();
        DeviceRepository getSessionTracker();
    }
}
