/*
 * Registers and unregisters a location-tracking service and its background work. doRegistration is
 * the entry point. It may first tear everything down through stopUpdates, may delete cached motion
 * state, and, when enabled and the user preference is on, calls startUpdates. Along the way it
 * builds a multi-line summary in a StringBuilder that is logged once at the end. startUpdates
 * requests fused location updates and activity transitions through PendingIntent broadcasts to two
 * receivers, then enqueues periodic and one-time WorkManager jobs under unique names; stopUpdates
 * removes those PendingIntents and cancels the jobs by tag. The class also acts as a request
 * handler that puts its parameters under a fixed key into a copied builder.
 */
package com.ixtaren.internal.pilgrim;

import app.pilgrim.state.AppServices;
import app.pilgrim.state.BackoffConstants;
import state.RegistrationContext;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.core.content.ContextCompat;

import com.ixtaren.api.types.LocationPriority;
import com.ixtaren.internal.api.types.BeaconScan;
import com.ixtaren.internal.api.types.StopDetect;
import com.ixtaren.internal.jobs.BeaconScanJob;
import com.ixtaren.internal.jobs.EvernoteFailedVisitJob;
import com.ixtaren.internal.jobs.EvernotePeriodicLocationRefreshJob;
import com.ixtaren.internal.jobs.TrailEndpointJob;
import com.ixtaren.internal.workers.daily.PilgrimReportWorker;
import com.ixtaren.internal.workers.daily.StillSailingWorker;
import com.ixtaren.internal.receivers.ReceiverPilgrimActivityRecognitionFire;
import com.ixtaren.internal.receivers.ReceiverPilgrimLocationClientFire;
import com.ixtaren.internal.util.DeviceUtils;
import com.ixtaren.internal.util.FsLog;
import com.ixtaren.movement.LogLevel;
import com.ixtaren.pilgrim.PilgrimCachedFileCollection;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import devicestub.LocationSource;

import logging.Logger2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import permission.LocationPermissionKt;

import scheduling.WorkRequestConfigurer;

import util.AppUtils;

import request.RequestBuilder;
import request.RequestParams;

/**
 * Both constructors fill the same two Object fields with different types, so an instance only
 * supports the methods that match how it was built. buildRequest needs the RequestBuilder and
 * String pair, while doRegistration and startUpdates need a Context and an AppServices that is
 * also a PilgrimApp. The wrong pairing fails with ClassCastException at the casts.
 */
public final class PilgrimRegistrar implements request.RequestHandler {
    /**
     * Holds a RequestBuilder or a Context, depending on the constructor used.
     */
    public final Object context;
    /**
     * Holds the String key or the AppServices, depending on the constructor used.
     */
    public final Object services;

    /**
     * Request-building form: buildRequest later copies requestBuilder and stores its parameters
     * under str.
     */
    public PilgrimRegistrar(RequestBuilder requestBuilder, String str) {
        this.context = requestBuilder;
        this.services = str;
    }


    /**
     * Registration form: appServices is later cast to PilgrimApp to reach settings, preferences
     * and the log handle.
     */
    public PilgrimRegistrar(Context context, AppServices appServices) {
        this.context = context;
        this.services = appServices;
    }

    /**
     * Undoes startUpdates in three stages: location updates, then activity transitions, then job
     * cancellation by tag. It calls Tasks.await, which must not run on the main thread.
     */
    public final void stopUpdates(Context context, RegistrationContext registrationContext) throws InterruptedException, ExecutionException {
        ((Logger2) ((PilgrimApp) registrationContext.services).getLogHandle()).log(LogLevel.DEBUG, "Removing location updates");
        Intent intent = new Intent(context, ReceiverPilgrimLocationClientFire.class);
        intent.setAction("RealTimeLocation");
        // This PendingIntent must match the one built in startUpdates (same receiver, the
        // "RealTimeLocation" action, request code 0). Otherwise the removal call would not target
        // the registered updates.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, AppUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        Task<Void> removeTask = LocationSource.removeUpdates(broadcast);
        // Blocks until the fused location call completes. A failed removal is logged below and
        // the remaining steps still run.
        try {
            Tasks.await(removeTask);
        } catch (ExecutionException e) {
            // Reported through isSuccessful below.
        }
        if (!removeTask.isSuccessful()) {
            registrationContext.log("Removing real time location updates wasn't successful");
        }
        // This intent has no action, so it is a different PendingIntent from the
        // "RealTimeLocation" one above. It matches the intent startUpdates probes to decide
        // whether registration already exists, and cancelling it means a later probe no longer
        // finds it.
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverPilgrimLocationClientFire.class),
                AppUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        if (broadcast2 != null) broadcast2.cancel();


        // The permission name depends on API level: 29 and above use the platform permission,
        // older versions the Play services one. Without the permission, transitions are left
        // untouched and only a message is recorded.
        if (ContextCompat.checkSelfPermission(context,
                Build.VERSION.SDK_INT >= 29 ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") != 0) {
            registrationContext.log("App doesn't have activity recognition permission, we can't do anything.");
        } else {
            // Removal targets the same receiver and request code 0 that startUpdates uses when
            // requesting transitions.
            PendingIntent broadcast3 = PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverPilgrimActivityRecognitionFire.class),
                    AppUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            if (broadcast3 != null) {
                LocationSource.removeActivityTransitions(broadcast3);
                broadcast3.cancel();
            }
        }


        // Cancels by tag rather than by unique name, so any work carrying these tags is stopped.
        // The list covers more tags than startUpdates sets, and cancelling a tag with no work does
        // nothing.
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.cancelAllWorkByTag("BeaconScanJob");
        workManager.cancelAllWorkByTag("EvernoteAdd3rdPartyCheckinJob");
        workManager.cancelAllWorkByTag("EvernoteFailedVisitJob");
        workManager.cancelAllWorkByTag("EvernoteFusedLocationUpdateReceivedJob");
        workManager.cancelAllWorkByTag("FusedLocationUpdateReceivedWorker");
        workManager.cancelAllWorkByTag("EvernotePeriodicLocationRefreshJob");
        workManager.cancelAllWorkByTag("EvernotePilgrimReportDailyJob");
        workManager.cancelAllWorkByTag("EvernoteStillSailingDailyJob");
        workManager.cancelAllWorkByTag("EvernoteVenueConfirmationJob");
        workManager.cancelAllWorkByTag("GeofenceEventSubmissionJob");
        workManager.cancelAllWorkByTag("TrailEndpointJob");
    }

    @Override
    public final RequestBuilder buildRequest(RequestParams requestParams) {
        RequestBuilder builder = ((RequestBuilder) this.context).copy();
        builder.put((String) this.services, requestParams);
        return builder;
    }

    /**
     * With enabled false, it stops everything (and may clear state) without starting. With restart
     * and enabled both true, it stops and then starts afresh. With enabled true and restart false,
     * it goes straight to startUpdates, which skips re-registering if its probe finds an existing
     * PendingIntent. Every exception is caught and logged at ERROR, so callers never see a
     * failure.
     */
    public final void doRegistration(boolean enabled, boolean restart, boolean clearMotionState) {
        FsLog.d("PilgrimRegistrar", "Doing boot service work!");

        try {
            // Built from the same context and services; startUpdates later merges the messages it
            // collects into the summary.
            RegistrationContext registrationContext = new RegistrationContext((Context) this.context, (AppServices) this.services);

            StringBuilder builder = new StringBuilder();
            builder.append("Starting up Pilgrim service.");

            // Stopping first lets startUpdates register again; otherwise its
            // existing-PendingIntent probe would short-circuit the location request. Example:
            // doRegistration(true, true, false) stops, then starts with current settings.
            if (restart || !enabled) {
                builder.append("\n  We're being asked to restart, will turn off first.");
                stopUpdates((Context) this.context, registrationContext);
            }

            if (clearMotionState) {
                builder.append("\n  Clearing the motion state");
                // Runs after any stop and before any start. Example: doRegistration(false, false,
                // true) stops and clears, and starts nothing.
                PilgrimCachedFileCollection.delete((Context) this.context);
            }

            if (enabled) {
                builder.append("\n  Turning Pilgrim on.");
                // Even when enabled, the stored user preference can veto the start. If restart was
                // also false, the previous registration is then left exactly as it was.
                if (((PilgrimApp) this.services).getPreferences().isPilgrimOn()) {
                    builder.append("\n  User has Pilgrim on in settings, ok.");
                    startUpdates((Context) this.context, registrationContext, builder);
                } else {
                    builder.append("\n  User has Pilgrim off in settings, won't turn on.");
                }
            }

            // The summary is logged as one DEBUG entry. If an exception is thrown earlier, the
            // summary is never logged and only the ERROR entry appears.
            String msg = builder.append("\n  Service finished.").toString();
            ((Logger2) ((PilgrimApp) this.services).getLogHandle()).log(LogLevel.DEBUG, msg);
        } catch (Exception e) {
            ((Logger2) ((PilgrimApp) this.services).getLogHandle()).log(LogLevel.ERROR, "Exception in doRegistration()", e);
        }
    }

    /**
     * Works in two phases. First it registers location and transition updates unless already
     * registered. Then, on every call, it enqueues the periodic and one-time jobs, even when
     * permission is missing or the location request failed. sb receives both the step notes and
     * the final status, and InterruptedException from the blocking waits propagates out.
     */
    public final void startUpdates(Context context, RegistrationContext registrationContext, StringBuilder sb) throws InterruptedException, ExecutionException {
        boolean success;


        // This lookup decides whether to register at all: a non-null result is taken as proof that
        // updates were already registered. In that case the whole registration branch is skipped
        // with success set to true.
        if (PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverPilgrimLocationClientFire.class),
                AppUtils.pendingFlags(536870912)) != null) {
            success = true;
            sb.append("\n  Pilgrim pending intent already registered, don't need to do anything.");
        } else {
            sb.append("\n  Pilgrim settings loaded from disk.");
            sb.append("\n  Starting registration with interval ");
            sb.append(((PilgrimApp) this.services).getSettings().getIntervalSeconds());
            sb.append("s.");


            StopDetect stopDetect = ((PilgrimApp) this.services).getSettings().stopDetect;
            // When stopDetect is absent, the fastest interval defaults to 60 s and the max wait to
            // 0 s, so updates are not batched.
            long fastestIntervalInSeconds = stopDetect == null ? 60L : stopDetect.getFastestIntervalInSeconds();
            StopDetect stopDetect2 = ((PilgrimApp) this.services).getSettings().stopDetect;
            long maxWaitTime = stopDetect2 == null ? 0L : stopDetect2.getMaxWaitTime();
            StopDetect stopDetect3 = ((PilgrimApp) this.services).getSettings().stopDetect;
            if (stopDetect3 != null) {
                stopDetect3.getBatchLocationInterval();
            }
            // This is the configured interval before clamping.
            long intervalSeconds = ((PilgrimApp) this.services).getSettings().getIntervalSeconds();


            // Without fine location nothing is requested and success becomes false, but the jobs
            // below are still scheduled.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                registrationContext.log("App doesn't have location permission, we can't do anything.");


                success = false;
            } else {
                // Both intervals are clamped to at least 60 s. A configured interval of 30 s
                // becomes 60 s while 300 s stays 300 s; likewise a fastest interval of 10 s
                // becomes 60 s.
                long max = Math.max(intervalSeconds, 60L);


                // Stored on the context because the LocationRequest below reads both intervals
                // from there.
                registrationContext.updateIntervalSeconds = max;
                registrationContext.fastestIntervalSeconds = Math.max(fastestIntervalInSeconds, 60L);
                // Negative values are floored at 0: 120 s becomes 120000 ms and -5 s becomes 0 ms,
                // so the argument check below always passes.
                long maxWaitMillis = TimeUnit.SECONDS.toMillis(Math.max(maxWaitTime, 0L));

                ((Logger2) ((PilgrimApp) registrationContext.services).getLogHandle()).log(LogLevel.DEBUG, "Requesting location updates");
                // Read from the context's settings, falling back to BALANCED when stopDetect or
                // its priority is missing.
                LocationPriority locationPriority = registrationContext.settings.stopDetect == null ? null : registrationContext.settings.stopDetect.getLocationPriority();
                if (locationPriority == null) {
                    locationPriority = LocationPriority.BALANCED;
                }

                LocationRequest request = LocationRequest.create();
                request.setInterval(TimeUnit.SECONDS.toMillis(registrationContext.updateIntervalSeconds));
                request.setFastestInterval(TimeUnit.SECONDS.toMillis(registrationContext.fastestIntervalSeconds));
                request.setPriority(locationPriority.getSystemValue());
                Preconditions.checkArgument(maxWaitMillis >= 0, "illegal max wait time: %d", maxWaitMillis);
                request.setMaxWaitTime(maxWaitMillis);

                // Must stay identical to the intent stopUpdates rebuilds (same receiver, action
                // and request code 0) so that removal matches it.
                Intent intent = new Intent(context, ReceiverPilgrimLocationClientFire.class);
                intent.setAction("RealTimeLocation");
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, AppUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));


                Task<Void> requestLocationTask = LocationSource.requestUpdates(request, broadcast);

                // Blocks until the request finishes. An execution failure is not rethrown, while
                // an interruption propagates out of startUpdates.
                try {
                    Tasks.await(requestLocationTask);
                } catch (ExecutionException e) {
                    // Reported through isSuccessful below.
                }

                if (!requestLocationTask.isSuccessful()) {
                    registrationContext.log("Requesting location updates failed");
                    success = false;
                } else {
                    // Scheduled only after the location request succeeded and the setting is on.
                    // It repeats every 15 minutes with a 5-minute flex window at the end of each
                    // period, carrying its enqueue time as "scheduledAt".
                    if (registrationContext.settings.periodicLocationRefresh) {


                        // EvernotePeriodicLocationRefreshJob
                        registrationContext.log("Scheduling periodic Evernote location job");

                        WorkRequest.Builder pwr_builder1 = new PeriodicWorkRequest.Builder(EvernotePeriodicLocationRefreshJob.class, 15L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES);
                        Map data = new HashMap();
                        data.put("scheduledAt", System.currentTimeMillis());

                        Data refreshData = new Data(data);
                        Data.toByteArrayInternal(refreshData);
                        pwr_builder1.setInputData(refreshData);

                        WorkRequest.Builder builder = ((PeriodicWorkRequest.Builder) pwr_builder1).addTag("EvernotePeriodicLocationRefreshJob");
                        WorkRequest b2 = builder.build();
                        PeriodicWorkRequest pw_r = (PeriodicWorkRequest) b2;
                        // REPLACE swaps out any existing job with this unique name, so repeated
                        // registrations leave one instance whose schedule restarts.
                        WorkManager.getInstance(context).enqueueUniquePeriodicWork("EvernotePeriodicLocationRefreshJob", ExistingPeriodicWorkPolicy.REPLACE, pw_r);


                    }
                    registrationContext.log("We should now be registered.");
                    success = true;
                }


                // Transition setup is attempted only after location updates succeeded. Missing
                // activity-recognition permission turns success false even though the location
                // updates stay registered.
                if (success) {
                    if (ContextCompat.checkSelfPermission(context,
                            Build.VERSION.SDK_INT >= 29 ? "android.permission.ACTIVITY_RECOGNITION"
                            : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") != 0) {
                        registrationContext.log("App doesn't have activity recognition permission, we can't do anything.");
                        success = false;
                    } else {
                        // Transition updates are opt-in through the "useTransitionApi" feature. A
                        // failed transition request is logged but leaves success true.
                        if (registrationContext.settings.features.contains("useTransitionApi")) {
                            registrationContext.log("Setting up Transition Activity updates");
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverPilgrimActivityRecognitionFire.class), AppUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));


                            // Ten transitions: five activity type values, each paired with
                            // transition values 0 and 1.
                            ActivityTransitionRequest build = new ActivityTransitionRequest(Arrays.asList(new ActivityTransition[]{transition(0, 0), transition(0, 1), transition(1, 0), transition(1, 1), transition(8, 0), transition(8, 1), transition(3, 0), transition(3, 1), transition(7, 0), transition(7, 1)}));


                            Task<Void> task2 = LocationSource.requestActivityTransitions(build, pendingIntent);
                            AppUtils.awaitTask(task2);

                            if (!task2.isSuccessful()) {
                                Throwable exception = task2.getException();
                                registrationContext.log("Activity Transition API Failed to connect: " + (exception == null ? null : exception.getMessage()));
                            }
                        }
                    }
                }
            }
            // Holds the list's lock while iterating, so the copy does not overlap with other code
            // synchronizing on the same list.
            synchronized (registrationContext.logMessages) {
                for (String message : registrationContext.logMessages) {
                    sb.append("\n  ").append(message);
                }
            }
            // Failure is only recorded in the summary here; nothing is retried.
            if (!success) {
                sb.append("\n  Registration failed!");
            }
            sb.append("\n  Registration finished.");
        }


        // Reached on every call, whether registration was skipped, failed or succeeded.
        sb.append("\n  Scheduling the FailedVisitJob");


        // Repeats every BackoffConstants.THIRTY_MINUTES_MILLIS and runs only with a connected
        // network. REPLACE below resets its schedule on each registration.
        WorkRequest.Builder pwr_builder1 = new PeriodicWorkRequest.Builder(EvernoteFailedVisitJob.class, BackoffConstants.THIRTY_MINUTES_MILLIS, TimeUnit.MILLISECONDS);
        Constraints.Builder builder2 = new Constraints.Builder();
        NetworkType networkType = NetworkType.CONNECTED;
        builder2.setRequiredNetworkType(networkType);
        Constraints constraints = builder2.build();
        pwr_builder1.setConstraints(constraints);

        Map data = new HashMap();
        data.put("scheduledAt", System.currentTimeMillis());

        Data failedVisitData = new Data(data);
        Data.toByteArrayInternal(failedVisitData);
        pwr_builder1.setInputData(failedVisitData);


        WorkRequest.Builder pwr_builder2 = ((PeriodicWorkRequest.Builder) pwr_builder1).addTag("EvernoteFailedVisitJob");


        WorkRequest failedJob = pwr_builder2.build();
        PeriodicWorkRequest pwr2 = (PeriodicWorkRequest) failedJob;

        WorkManager workManager = WorkManager.getInstance(context);

        workManager.enqueueUniquePeriodicWork("EvernoteFailedVisitJob", ExistingPeriodicWorkPolicy.REPLACE, pwr2);


        // Daily report with a 20-hour flex, so it may run anywhere in the last 20 hours of each
        // day-long period. WorkRequestConfigurer applies further settings before the tag is added.
        WorkRequest.Builder pwr_builder3 = new PeriodicWorkRequest.Builder(PilgrimReportWorker.class, 1L, TimeUnit.DAYS, 20L, TimeUnit.HOURS);
        Map data2 = new HashMap();
        data2.put("scheduledAt", System.currentTimeMillis());

        Data reportData = new Data(data2);
        Data.toByteArrayInternal(reportData);
        pwr_builder3.setInputData(reportData);
        WorkRequestConfigurer.configure((PeriodicWorkRequest.Builder) pwr_builder3);

        WorkRequest.Builder builder4 = ((PeriodicWorkRequest.Builder) pwr_builder3).addTag("EvernotePilgrimReportDailyJob");


        WorkRequest pwr5 = builder4.build();

        PeriodicWorkRequest pwr3 = (PeriodicWorkRequest) pwr5;
        WorkManager reportWorkManager = WorkManager.getInstance(context);
        reportWorkManager.enqueueUniquePeriodicWork("EvernotePilgrimReportDailyJob", ExistingPeriodicWorkPolicy.REPLACE, pwr3);

        // This note is appended after the job is enqueued, unlike the failed-visit note, which
        // comes before.
        sb.append("\n  Scheduling periodic pilgrim report job");



        /*  EvernoteStillSailingDailyJob */


        WorkRequest.Builder pwr_builder5 = new PeriodicWorkRequest.Builder(StillSailingWorker.class, 1L, TimeUnit.DAYS, 20L, TimeUnit.HOURS);
        // Same daily period and 20-hour flex as the report job, under its own unique name and tag.
        Map ssailing = new HashMap();
        ssailing.put("scheduledAt", System.currentTimeMillis());

        Data sailingData = new Data(ssailing);
        Data.toByteArrayInternal(sailingData);
        pwr_builder5.setInputData(sailingData);
        WorkRequestConfigurer.configure((PeriodicWorkRequest.Builder) pwr_builder5);

        WorkRequest.Builder pwr_builder6 = (pwr_builder5).addTag("EvernoteStillSailingDailyJob");


        WorkRequest pwr7 = pwr_builder6.build();

        PeriodicWorkRequest pwr7_1 = (PeriodicWorkRequest) pwr7;
        WorkManager sailingWorkManager = WorkManager.getInstance(context);
        sailingWorkManager.enqueueUniquePeriodicWork("EvernoteStillSailingDailyJob", ExistingPeriodicWorkPolicy.REPLACE, pwr7_1);


        sb.append("\n  Scheduling periodic still sailing job");
        // One-off scan delayed by 10000 ms, scheduled only when beacon settings exist and are
        // enabled. REPLACE means a repeat registration restarts the delay rather than queuing a
        // second scan.
        BeaconScan beaconScan = ((PilgrimApp) this.services).getSettings().beaconScan;
        if (beaconScan != null && beaconScan.enabled) {
            WorkRequest.Builder pwr_builder8 = (new OneTimeWorkRequest.Builder(BeaconScanJob.class)).setInitialDelay(10000L, TimeUnit.MILLISECONDS);
            Map map = new HashMap();
            map.put("scheduledAt", System.currentTimeMillis());

            Data beaconData = new Data(map);
            Data.toByteArrayInternal(beaconData);
            pwr_builder8.setInputData(beaconData);

            WorkRequest.Builder pwr_builder9 = ((OneTimeWorkRequest.Builder) pwr_builder8).addTag("BeaconScanJob");


            WorkRequest pwr10 = pwr_builder9.build();

            OneTimeWorkRequest pwr_final = (OneTimeWorkRequest) pwr10;
            WorkManager beaconWorkManager = WorkManager.getInstance(context);
            beaconWorkManager.enqueueUniqueWork("BeaconScanJob", ExistingWorkPolicy.REPLACE, pwr_final);
        }


        // TrailEndpointJob


        if (((PilgrimApp) this.services).getSettings().features.contains("useTrailEndpoint") ||
                (DeviceUtils.hasAndroidQAndAbove() && LocationPermissionKt.hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") &&
                        LocationPermissionKt.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"))) {

            // Scheduled when the "useTrailEndpoint" feature is set, or on Android Q and later when
            // both background and coarse location are granted. It repeats at
            // TrailEndpointJob.REPEAT_INTERVAL and needs a connected network.
            WorkRequest.Builder ttrpb_builder5 = new PeriodicWorkRequest.Builder(TrailEndpointJob.class, TrailEndpointJob.REPEAT_INTERVAL);
            Constraints.Builder constraints2 = new Constraints.Builder();
            constraints2.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints3 = constraints2.build();
            ttrpb_builder5.setConstraints(constraints3);
            Map map2 = new HashMap();
            map2.put("scheduledAt", System.currentTimeMillis());

            Data trailData = new Data(map2);
            Data.toByteArrayInternal(trailData);
            ttrpb_builder5.setInputData(trailData);

            WorkRequest.Builder ttrpb_builder6 = ((PeriodicWorkRequest.Builder) ttrpb_builder5).addTag("TrailEndpointJob");


            WorkRequest ttrpb9 = ttrpb_builder6.build();
            PeriodicWorkRequest ttrpb10 = (PeriodicWorkRequest) ttrpb9;

            WorkManager trailWorkManager = WorkManager.getInstance(context);
            trailWorkManager.enqueueUniquePeriodicWork("TrailEndpointJob", ExistingPeriodicWorkPolicy.REPLACE, ttrpb10);
        }
    }

    /**
     * Builds one transition entry from raw activity and transition values; used only by the
     * transition request in startUpdates.
     */
    private static ActivityTransition transition(int activityType, int transitionType) {
        return new ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(transitionType).build();
    }
}
