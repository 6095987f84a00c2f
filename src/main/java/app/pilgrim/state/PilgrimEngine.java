/*
 * Passes incoming locations to the engine modules that handle location updates, and restarts
 * background work through a boot broadcast when any of them asks. Android locations are wrapped
 * and passed to processLocations, which gives each location its own WakeupFlag shared by all
 * handlers; a failing handler is logged and reported without stopping the others. After each
 * location, a set flag triggers sendBootBroadcast, which fires a PendingIntent to the boot
 * receiver and then tells every module its preferences changed. The constructor registers a
 * preference listener that forwards shared-preference changes to the same module list.
 */
package app.pilgrim.state;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.PilgrimException;
import com.ixtaren.api.types.events.EventLevel;
import com.ixtaren.api.types.events.PilgrimEvent;
import com.ixtaren.internal.api.types.BackgroundWakeupSource;
import com.ixtaren.internal.pilgrim.PilgrimApp;
import com.ixtaren.internal.receivers.ReceiverPilgrimBootFire;
import com.ixtaren.internal.util.FsLog;
import com.ixtaren.movement.LogLevel;
import com.ixtaren.movement.MovementSdk;
import com.ixtaren.pilgrim.PilgrimEventManager;

import util.AppUtils;

import errors.IgnoredException;

import logging.Logger2;
import logging.LogHandle;

import crash.ExceptionReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import requests.Requests;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PilgrimEngine {
    public static final EngineLock lock = new EngineLock();
    @SuppressLint({"StaticFieldLeak"})
    public static PilgrimEngine instance;
    public final Context context;
    /**
     * Registered modules, held as a raw list and cast to EngineModule on read; getModule,
     * processLocations, sendBootBroadcast and PreferenceChangeListener all iterate it.
     */
    public final ArrayList modules;
    public final AppServices services;
    private final PreferenceChangeListener preferenceListener;

    public static final class EngineLock {

    }

    /**
     * Request slot for a single location: handlers may set requested, and the engine checks it
     * only after every handler has run, so several requests for one location still yield one
     * broadcast.
     */
    public static final class WakeupFlag {
        public final AtomicBoolean requested = new AtomicBoolean();

        public final boolean isRequested() {
            return this.requested.get();
        }
    }

    /**
     * Returns the first module whose runtime class equals moduleClazz exactly, or null; a subclass
     * or an interface type never matches, because getClass is compared rather than tested with
     * isInstance.
     */
    public <T extends EngineModule> T getModule(Class<T> moduleClazz) {
        ArrayList modules = this.modules;
        Iterator iterator = modules.iterator();
        while (iterator.hasNext()) {
            EngineModule next = (EngineModule) iterator.next();
            EngineModule engineModule = next;
            if (Intrinsics.areEqual(engineModule.getClass(), moduleClazz)) {
                return moduleClazz.cast(next);
            }
        }
        return null;
    }

    /**
     * Fires the boot receiver with register and restart extras plus clearMotionState, then calls
     * onPreferencesChanged on every module. Both steps share one try, so modules are not notified
     * if building or sending the intent throws.
     */
    public final void sendBootBroadcast(Context context, boolean clearMotionState) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent(context, ReceiverPilgrimBootFire.class);
            intent.putExtra("PilgrimBootService.EXTRA_REGISTER", true);
            intent.putExtra("PilgrimBootService.EXTRA_RESTART", true);
            intent.putExtra("PilgrimBootService.EXTRA_CLEAR_MOTION_STATE", clearMotionState);
            // FLAG_UPDATE_CURRENT: extras on an existing intent are replaced.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, AppUtils.pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // getBroadcast may return null; the send is then skipped but modules are still
            // notified.
            if (pendingIntent != null) {
                pendingIntent.send();
            }
            Iterable registeredModules = this.modules;
            Iterator iterator = registeredModules.iterator();
            while (iterator.hasNext()) {
                ((EngineModule) iterator.next()).onPreferencesChanged();
            }
        }
        catch (Exception e) {
            String message = e.getMessage();
            FsLog.e("PilgrimEngine", "Error sending pilgrimbootservice broadcast " + message);
            // IgnoredException and IllegalAccessException are only logged; other failures become
            // an ERROR event, but only once the SDK is initialized, since the event manager needs
            // the application instance and the Requests singleton.
            if (!(e instanceof IgnoredException) && !(e instanceof IllegalAccessException)
                    && MovementSdk.isInitialized()) {
                PilgrimApp application = PilgrimApp.instance;
                Intrinsics.checkNotNull(application);
                Context applicationContext = application.context;
                Requests requests = Requests.instance;
                Objects.requireNonNull(requests, "Requests instance was not set via Requests.init before calling");
                PilgrimEventManager eventManager = new PilgrimEventManager(applicationContext, application, application, requests);
                long currentTimeMillis = System.currentTimeMillis();
                EventLevel eventLevel = EventLevel.ERROR;
                String eventMessage = e.getMessage();
                List<PilgrimException> exceptions = PilgrimEventManager.Companion.extractExceptions(e);
                PilgrimEvent event = new PilgrimEvent(currentTimeMillis, eventLevel, eventMessage, exceptions);
                eventManager.report(event);
            } else if (!MovementSdk.isInitialized()) {
                FsLog.d("PilgrimErrorReporter", "Cannot submit an event, SDK not initialized");
            }
        }
    }

    /**
     * services must be a PilgrimApp, or the cast below throws. The module list starts empty.
     */
    public PilgrimEngine(Context context, AppServices services) {
        this.context = context;
        this.services = services;
        this.modules = new ArrayList();
        PreferenceChangeListener listener = new PreferenceChangeListener(this);
        this.preferenceListener = listener;
        SharedPreferences prefs = ((PilgrimApp) services).getPreferences().getSharedPreferences();
        // The listener is registered with shared preferences here. SharedPreferences keeps only
        // weak references to listeners, so the engine holds this one in a field.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * locations must be a List: it is cast to Collection for the size and to List for indexed
     * access, so any other Iterable throws ClassCastException. An empty list returns without
     * touching any module.
     */
    public final void processLocations(Iterable locations, BackgroundWakeupSource wakeupSource) {
        Intrinsics.checkNotNullParameter(wakeupSource, "wakeupSource");
        int size = ((Collection)locations).size();

        if (size > 0) {
            int i = 0;
            do {
                int idx = i++;
                FoursquareLocation location = (FoursquareLocation)((List)locations).get(idx);

                // A fresh flag per location, so a request made for one location never carries into
                // the next.
                WakeupFlag wakeupFlag = new WakeupFlag();

                ArrayList modules = this.modules;
                // Handlers are filtered and copied into a second list before any is called, so the
                // calls work on a snapshot of the module list.
                ArrayList locationUpdateHandlers = new ArrayList();
                Iterator iter = modules.iterator();
                while (iter.hasNext()) {
                    Object element = iter.next();
                    if (element instanceof LocationUpdateHandler) {
                        locationUpdateHandlers.add(element);
                    }
                }

                ArrayList result = new ArrayList();

                Iterator handlerIterator = locationUpdateHandlers.iterator();
                while (handlerIterator.hasNext()) {
                    Object handlerObject = handlerIterator.next();
                    result.add(handlerObject);
                }

                Iterator resultIterator = result.iterator();

                while (resultIterator.hasNext()) {
                    LocationUpdateHandler handler = (LocationUpdateHandler)resultIterator.next();
                    // Each handler runs in its own try, so a throwing handler is logged at ERROR
                    // and reported, and the remaining handlers still receive the location.
                    try {
                        handler.onLocationUpdate(this.context, location, wakeupSource, wakeupFlag);
                    } catch (Exception e) {
                        // At least report it. Ignore on this level
                        PilgrimApp servicesInternal = (PilgrimApp) this.services;
                        LogHandle logHandle = servicesInternal.getLogHandle();
                        Logger2 logger = (Logger2) logHandle;
                        String note = "Error while calling processLocation with location " + location + ", from wakeup source " + wakeupSource;
                        LogLevel logLevel = LogLevel.ERROR;
                        logger.log(logLevel, note, e);
                        Objects.requireNonNull((PilgrimApp) this.services);
                        ExceptionReporter errorReporter = new ExceptionReporter();
                        errorReporter.reportException(e);
                    }
                }

                // Checked once per location after all handlers; if three locations each set the
                // flag, the broadcast is sent three times, always with clearMotionState false.
                if (wakeupFlag.isRequested()) {
                    this.sendBootBroadcast(this.context, false);
                }

                // The loop ends once i reaches size; with size 2, indexes 0 and 1 run, then i is 2
                // and the loop breaks.
                if (i >= size) {
                    break;
                }
            } while (true);
        }
    }

    /**
     * Wraps each android Location in order and passes the resulting ArrayList on, which meets
     * processLocations' need for a List. The list is presized to the source size when it is a
     * Collection, else to 10.
     */
    public final void processAndroidLocations(Iterable androidLocations, BackgroundWakeupSource wakeupSource) {
        Intrinsics.checkNotNullParameter(wakeupSource, "wakeupSource");
        ArrayList pilgrimLocations = new ArrayList(CollectionsKt.collectionSizeOrDefault(androidLocations, 10));

        for (Location androidLocation : (Iterable<Location>) androidLocations) {
            FoursquareLocation pilgrimLocation = new FoursquareLocation(androidLocation);
            pilgrimLocations.add(pilgrimLocation);
        }
        processLocations(pilgrimLocations, wakeupSource);
    }
}
