/*
 * Decides whether a detected visit should produce a notification and, if so, records details in
 * the log entry and passes it to the notification handler. The decision combines local rules,
 * taken from NotificationHandler2's config and triggers, with the server response. A notification
 * is sent when local rules match and there is no response, when the response reports a matched
 * trigger, or on an exit after an arrival trigger was sent. Exceptions from the handler are
 * reported and logged rather than thrown, so true means a notification was attempted.
 */
package notification;

import android.content.Context;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.types.Venue;
import com.ixtaren.internal.api.types.NotificationConfig;
import com.ixtaren.internal.network.response.BasePilgrimResponse;
import com.ixtaren.internal.pilgrim.LastKnownUserState;
import com.ixtaren.movement.ExceptionHandler;
import com.ixtaren.movement.LocationType;
import com.ixtaren.movement.LogLevel;
import com.ixtaren.movement.NotificationHandler;
import com.ixtaren.movement.Visit;
import com.ixtaren.movement.VisitNotification;
import com.ixtaren.pilgrim.PilgrimErrorReporter;
import com.ixtaren.pilgrim.PilgrimLogEntry;
import com.ixtaren.pilgrim.Trigger;

import app.logging.UserStateLogger;

import engine.UserStateStore;

import logging.LogEntry;
import logging.LogHandle;
import logging.Logger2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationVisitFilter implements VisitFilter {

    /**
     * May be null; every use checks for null and casts to Logger2, so a non-null handle must be a
     * Logger2.
     */
    public final LogHandle logger;
    public final NotificationHandler2 triggerSettings;
    public final PilgrimErrorReporter errorReporter;
    public final NotificationHandler notificationHandler;
    public final ExceptionHandler exceptionHandler;

    public NotificationVisitFilter(
            LogHandle logger,
            NotificationHandler2 triggerSettings,
            PilgrimErrorReporter errorReporter,
            NotificationHandler notificationHandler,
            ExceptionHandler exceptionHandler
    ) {
        Intrinsics.checkNotNullParameter(notificationHandler, "notificationHandler");
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");

        this.logger = logger;
        this.triggerSettings = triggerSettings;
        this.errorReporter = errorReporter;
        this.notificationHandler = notificationHandler;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public final boolean notify(
            Context context,
            Visit visit,
            FoursquareLocation latLng,
            PilgrimLogEntry pilgrimLogEntry,
            BasePilgrimResponse baseResponse
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(latLng, "latLng");

        LogHandle logger = this.logger;
        NotificationHandler2 triggerSettings = this.triggerSettings;
        // Throws NullPointerException when no trigger settings were supplied.
        Objects.requireNonNull(triggerSettings);
        NotificationConfig config = triggerSettings.config;
        // Throws UninitializedPropertyAccessException naming config; the following throw null is
        // not reached.
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }

        List<? extends Trigger> triggers = triggerSettings.triggers;

        boolean hasNotifiableTrigger = false;

        Intrinsics.checkNotNullParameter(triggers, "triggers");
        // Local rules apply to arrivals, and to exits only when the config allows exit
        // notifications; otherwise hasNotifiableTrigger stays false.
        if (config.shouldNotifyOnExit() ||
                !visit.hasDeparted()) {
            LocationType rt = visit.getType();
            // Home and work visits notify directly only when the matching setting is on;
            // otherwise, including a home visit with home notifications off, trigger matching
            // decides.
            if (rt.isHomeOrWork() &&
                    ((rt == LocationType.HOME && config.shouldNotifyAtHome()) ||
                            (rt == LocationType.WORK && config.shouldNotifyAtWork()))) {
                hasNotifiableTrigger = true;
            } else {
                // Once a trigger has matched, the remaining triggers are not evaluated
                for (Trigger trigger : triggers) {
                    if (hasNotifiableTrigger ||
                            trigger.matches(visit.getVenue(), visit.getConfidence())) {
                        hasNotifiableTrigger = true;
                    }
                }
            }
        }

        boolean noResponseAndShouldShow = false;
        // With no server response, the local decision alone is enough to notify.
        if (baseResponse == null && hasNotifiableTrigger) {
            noResponseAndShouldShow = true;
        }

        boolean responseHasMatchingTriggers = false;
        // A response that reports a matched trigger notifies even when no local rule matched.
        if (baseResponse != null && baseResponse.hasMatchedTrigger()) {
            responseHasMatchingTriggers = true;
        }

        boolean palmAlertAndExit = false;
        // Also needs shouldNotifyOnExit, since on an exit hasNotifiableTrigger can only be true
        // when exit notifications are enabled.
        if (hasNotifiableTrigger &&
                visit.hasDeparted() &&
                visit.getSentArrivalTrigger()) {
            palmAlertAndExit = true;
        }

        // Example: a local match on arrival with a response that reports no matched trigger fails
        // all three cases, so nothing is sent and false is returned.
        if (!(noResponseAndShouldShow || responseHasMatchingTriggers || palmAlertAndExit)) {
            if (logger != null) {
                ((Logger2) logger).log(LogLevel.INFO, "Attempting to send a notification but no triggers matched.");
            }
            return false;
        }

        if (logger != null) {
            ((Logger2) logger).log(LogLevel.INFO, Intrinsics.stringPlus("Sending a notification. Exit: ", visit.hasDeparted()));
        }
        Venue venue = visit.getVenue();
        // pilgrimLogEntry is cast to LogEntry and used without a null check, so it must be a
        // non-null LogEntry.
        if (venue != null) {
            ((LogEntry) pilgrimLogEntry).addNote(Intrinsics.stringPlus("  venue -> ", venue.getName()));
            ((LogEntry) pilgrimLogEntry).addNote(Intrinsics.stringPlus("  venues id -> ", venue.getId()));
        }
        ((LogEntry) pilgrimLogEntry).addNote(Intrinsics.stringPlus("  confidence -> ", visit.getConfidence()));
        ((LogEntry) pilgrimLogEntry).addNote(Intrinsics.stringPlus("  region type -> ", visit.getType()));
        ((LogEntry) pilgrimLogEntry).addNote(Intrinsics.stringPlus("  is exit -> ", visit.hasDeparted()));
        LastKnownUserState stateOrNull = UserStateStore.load(context);
        if (stateOrNull != null) {
            // The saved user state, when present, is passed with the log entry to UserStateLogger;
            // the instance itself is not kept.
            new UserStateLogger(pilgrimLogEntry, stateOrNull);
        }
        // Handler failures are reported, logged and swallowed, so true is still returned after an
        // exception.
        try {
            notificationHandler.handleVisit(context, new VisitNotification(visit, latLng));
        } catch (Exception e) {
            errorReporter.reportException(e);
            exceptionHandler.logException(e);
            LogHandle errorLogger = this.logger;
            if (errorLogger != null) {
                ((Logger2) errorLogger).log(LogLevel.ERROR, "There was an exception while handling a notification", e);

            }
        }
        return true;
    }
}
