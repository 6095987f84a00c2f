/*
 * Immutable bundle of SDK settings plus one current bundle per process kept in the static instance
 * field. The static initializer builds the defaults (debug log level and logging on, no-op
 * exception and notification handlers, no user info, foreground service off, empty channel id, ad
 * id tracking allowed) before any code can read instance. Because every field is final, changing a
 * setting means building a new bundle and handing it to updater.setInstance, which replaces the
 * current one wholesale. loadUserInfo prefers the userInfo held here and otherwise reads JSON
 * saved in preferences; equals, hashCode and toString cover all thirteen fields.
 */
package app.pilgrim.sdk;

import app.pilgrim.state.PilgrimStorage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixtaren.api.types.Journey;
import com.ixtaren.internal.api.Fson;
import com.ixtaren.movement.BackfillNotification;
import com.ixtaren.movement.ExceptionHandler;
import com.ixtaren.movement.GeofenceEventNotification;
import com.ixtaren.movement.LogLevel;
import com.ixtaren.movement.NotificationHandler;
import com.ixtaren.movement.UserInfo;
import com.ixtaren.movement.UserStateNotification;
import com.ixtaren.movement.VisitNotification;

import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class PilgrimSdkOptions {

    public final LogLevel logLevel;
    public final boolean isDebugLoggingEnabled;
    public final ExceptionHandler exceptionHandler;
    public final NotificationHandler notificationHandler;
    public final UserInfo userInfo;
    /**
     * Text, icon and title are plain ints with 0 as the default; nothing here checks them.
     */
    public final int foregroundNotificationText;
    public final int foregroundNotificationIcon;
    public final boolean isForegroundServiceEnabled;
    /**
     * May be null; the default bundle has no target.
     */
    public final PendingIntent foregroundNotificationTarget;
    /**
     * Required non-null by the constructor; the default is the empty string.
     */
    public final String foregroundNotificationChannelId;
    public final int foregroundNotificationTitle;
    public final boolean liveConsoleEventsEnabled;
    public final boolean allowAdIdTracking;


    /**
     * logLevel, exceptionHandler, notificationHandler and foregroundNotificationChannelId throw on
     * null; userInfo and foregroundNotificationTarget may be null.
     */
    public PilgrimSdkOptions(LogLevel logLevel, boolean isDebugLoggingEnabled, ExceptionHandler exceptionHandler, NotificationHandler notificationHandler, UserInfo userInfo, int foregroundNotificationText, int foregroundNotificationIcon, boolean isForegroundServiceEnabled, PendingIntent foregroundNotificationTarget, String foregroundNotificationChannelId, int foregroundNotificationTitle, boolean liveConsoleEventsEnabled, boolean allowAdIdTracking) {
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(exceptionHandler, "exceptionHandler");
        Intrinsics.checkNotNullParameter(notificationHandler, "notificationHandler");
        Intrinsics.checkNotNullParameter(foregroundNotificationChannelId, "foregroundNotificationChannelId");
        this.logLevel = logLevel;
        this.isDebugLoggingEnabled = isDebugLoggingEnabled;
        this.exceptionHandler = exceptionHandler;
        this.notificationHandler = notificationHandler;
        this.userInfo = userInfo;
        this.foregroundNotificationText = foregroundNotificationText;
        this.foregroundNotificationIcon = foregroundNotificationIcon;
        this.isForegroundServiceEnabled = isForegroundServiceEnabled;
        this.foregroundNotificationTarget = foregroundNotificationTarget;
        this.foregroundNotificationChannelId = foregroundNotificationChannelId;
        this.foregroundNotificationTitle = foregroundNotificationTitle;
        this.liveConsoleEventsEnabled = liveConsoleEventsEnabled;
        this.allowAdIdTracking = allowAdIdTracking;
    }

    /**
     * Set to the defaults in the static block below and replaced through updater.
     */
    public static PilgrimSdkOptions instance;

    /**
     * Stateless helper whose only job is swapping instance; this initializer runs before the
     * static block, since static initializers run in source order.
     */
    public static final PilgrimSdkOptions.OptionsUpdater updater = new PilgrimSdkOptions.OptionsUpdater();

    static {
        // defaults
        LogLevel logLevel = LogLevel.DEBUG;
        boolean isDebugLoggingEnabled = true;
        // No-op handlers satisfy the constructor's null checks, so the default bundle always has
        // handlers to call.
        ExceptionHandler exceptionHandler = new NoOpExceptionHandler();
        NotificationHandler notificationHandler = new NoOpNotificationHandler();
        UserInfo userInfo = null;
        int foregroundNotificationText = 0;
        int foregroundNotificationIcon = 0;
        boolean isForegroundServiceEnabled = false;
        PendingIntent foregroundNotificationTarget = null;
        // An empty channel id is the default because the constructor rejects null.
        String foregroundNotificationChannelId = "";
        int foregroundNotificationTitle = 0;
        boolean liveConsoleEventsEnabled = false;
        boolean allowAdIdTracking = true;
        PilgrimSdkOptions pilgrimSdkOptions = new PilgrimSdkOptions(logLevel, isDebugLoggingEnabled, exceptionHandler, notificationHandler, userInfo, foregroundNotificationText, foregroundNotificationIcon, isForegroundServiceEnabled, foregroundNotificationTarget, foregroundNotificationChannelId, foregroundNotificationTitle, liveConsoleEventsEnabled, allowAdIdTracking);
        // OptionsUpdater.setInstance replaces this default bundle later.
        instance = pilgrimSdkOptions;
    }

    /**
     * Checks that the throwable is non-null and then discards it, so exceptions reported through
     * the default options go nowhere.
     */
    public static final class NoOpExceptionHandler implements ExceptionHandler {

        @Override
        public final void logException(Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
        }
    }

    /**
     * Four callbacks defer to the default bodies in NotificationHandler.DefaultImpls; only
     * handleVisit is written out, and it does nothing beyond null checks.
     */
    public static final class NoOpNotificationHandler implements NotificationHandler {

        @Override
        public final void handleBackfillVisit(Context context, BackfillNotification notification) {
            NotificationHandler.DefaultImpls.handleBackfillVisit(this, context, notification);
        }

        @Override
        public final void handleGeofenceEventNotification(Context context, GeofenceEventNotification notification) {
            NotificationHandler.DefaultImpls.handleGeofenceEventNotification(this, context, notification);
        }

        @Override
        public final void handleJourneyUpdate(Context context, Journey journey) {
            NotificationHandler.DefaultImpls.handleJourneyUpdate(this, context, journey);
        }

        @Override
        public final void handleUserStateChange(Context context, UserStateNotification notification) {
            NotificationHandler.DefaultImpls.handleUserStateChange(this, context, notification);
        }

        @Override
        public final void handleVisit(Context context, VisitNotification visitNotification) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(visitNotification, "notification");
        }
    }

    /**
     * Returns the userInfo held in this bundle when set; otherwise reads the pilgrimsdk_user_info
     * JSON from storage. pilgrimStorage is only touched in that second case, so it must be
     * non-null whenever userInfo is null.
     */
    public final UserInfo loadUserInfo(PilgrimStorage pilgrimStorage) {
        PilgrimSdkOptions pilgrimSdkOptions = this;
        PilgrimStorage pilgrimStorage2 = pilgrimStorage;
        UserInfo getUserInfo = pilgrimSdkOptions.userInfo;
        if (getUserInfo == null) {
            SharedPreferences p = pilgrimStorage2.getPreferences();
            String string = p.getString("pilgrimsdk_user_info", "");
            // getString's result is nullable, so a null is folded into the same empty case.
            if (string == null) {
                string = "";
            }
            String str = string;
            boolean isEmpty = str.length() == 0;
            // An empty string, meaning nothing was saved under the key, yields null; otherwise
            // Fson parses the JSON into a UserInfo using a TypeToken for the class.
            UserInfo userInfo = isEmpty ? null : (UserInfo) Fson.fromJson(str, TypeToken.get(UserInfo.class));
            return userInfo;
        } else {
            return getUserInfo;
        }
    }

    /**
     * Each step adds a field's hash, or 0 for null, and multiplies by 31; booleans count 1 or 0,
     * and the int fields go through combineHash, which adds the int itself.
     */
    final public int hashCode() {
        int result = logLevel.hashCode() * 31;
        result = (result + (isDebugLoggingEnabled ? 1 : 0)) * 31;
        result = (exceptionHandler.hashCode() + result) * 31;
        result = (notificationHandler.hashCode() + result) * 31;
        result = (result + (userInfo == null ? 0 : userInfo.hashCode())) * 31;
        result = HashUtils.combineHash(foregroundNotificationText, result, 31);
        result = HashUtils.combineHash(foregroundNotificationIcon, result, 31);
        result = (result + (isForegroundServiceEnabled ? 1 : 0)) * 31;
        result = (result + (foregroundNotificationTarget == null ? 0 : foregroundNotificationTarget.hashCode())) * 31;
        // The channel id needs no null test here since the constructor rejects null.
        result = StringHashUtils.combineStringHash(foregroundNotificationChannelId, result, 31);
        result = HashUtils.combineHash(foregroundNotificationTitle, result, 31);
        result = (result + (liveConsoleEventsEnabled ? 1 : 0)) * 31;
        // The final field is added without a trailing multiply.
        result = result + (allowAdIdTracking ? 1 : 0);
        return result;
    }

    final public String toString() {
        // Lists every field in declaration order; the no-op handlers do not override toString, so
        // they print in Object's default class-and-hash form.
        return new StringBuilder("PilgrimSdkOptions(logLevel=")
                .append(this.logLevel)
                .append(", isDebugLoggingEnabled=")
                .append(this.isDebugLoggingEnabled)
                .append(", exceptionHandler=")
                .append(this.exceptionHandler)
                .append(", notificationHandler=")
                .append(this.notificationHandler)
                .append(", userInfo=")
                .append(this.userInfo)
                .append(", foregroundNotificationText=")
                .append(this.foregroundNotificationText)
                .append(", foregroundNotificationIcon=")
                .append(this.foregroundNotificationIcon)
                .append(", isForegroundServiceEnabled=")
                .append(this.isForegroundServiceEnabled)
                .append(", foregroundNotificationTarget=")
                .append(this.foregroundNotificationTarget)
                .append(", foregroundNotificationChannelId=")
                .append(this.foregroundNotificationChannelId)
                .append(", foregroundNotificationTitle=")
                .append(this.foregroundNotificationTitle)
                .append(", liveConsoleEventsEnabled=")
                .append(this.liveConsoleEventsEnabled)
                .append(", allowAdIdTracking=")
                .append(this.allowAdIdTracking)
                .append(')')
                .toString();
    }

    /**
     * Field-by-field comparison in declaration order, stopping at the first difference.
     */
    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PilgrimSdkOptions)) {
            return false;
        }
        PilgrimSdkOptions pilgrimSdkOptions = (PilgrimSdkOptions) obj;
        if (this.logLevel != pilgrimSdkOptions.logLevel) {
            return false;
        }
        if (this.isDebugLoggingEnabled != pilgrimSdkOptions.isDebugLoggingEnabled) {
            return false;
        }
        // Handlers use their own equals; the no-op handler classes do not override it, so two
        // bundles built with separately created no-op handlers are unequal even if every other
        // field matches.
        if (!Intrinsics.areEqual(this.exceptionHandler, pilgrimSdkOptions.exceptionHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationHandler, pilgrimSdkOptions.notificationHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userInfo, pilgrimSdkOptions.userInfo)) {
            return false;
        }
        if (this.foregroundNotificationText != pilgrimSdkOptions.foregroundNotificationText) {
            return false;
        }
        if (this.foregroundNotificationIcon != pilgrimSdkOptions.foregroundNotificationIcon) {
            return false;
        }
        if (this.isForegroundServiceEnabled != pilgrimSdkOptions.isForegroundServiceEnabled) {
            return false;
        }
        // The pending intent is compared with its equals, null-safe via Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.foregroundNotificationTarget, pilgrimSdkOptions.foregroundNotificationTarget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.foregroundNotificationChannelId, pilgrimSdkOptions.foregroundNotificationChannelId)) {
            return false;
        }
        if (this.foregroundNotificationTitle != pilgrimSdkOptions.foregroundNotificationTitle) {
            return false;
        }
        if (this.liveConsoleEventsEnabled != pilgrimSdkOptions.liveConsoleEventsEnabled) {
            return false;
        }
        if (this.allowAdIdTracking != pilgrimSdkOptions.allowAdIdTracking) {
            return false;
        }
        return true;
    }


    /**
     * Holds no state; it exists only to swap the shared instance.
     */
    public static final class OptionsUpdater {

        /**
         * Rejects null, so instance cannot be cleared through here, then swaps the whole bundle in
         * one assignment.
         */
        public final void setInstance(PilgrimSdkOptions pilgrimSdkOptions) {
            Intrinsics.checkNotNullParameter(pilgrimSdkOptions, "options");
            instance = pilgrimSdkOptions;
        }
    }
}
