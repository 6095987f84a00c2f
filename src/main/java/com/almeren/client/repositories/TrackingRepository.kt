/*
 * Logs analytics events to Firebase, forwards a fixed set of event names to an attribution
 * tracker, records exceptions and works out retention milestones from the first-login time.
 * trackEvent with a string name is the core. Every overload that takes string resource ids
 * resolves the name and passes through it with post set to false, while sendRetentionEvents calls
 * it with post set to true. Retention progress is kept in shared preferences under
 * user_initial_login_time and last_retention_day_sent, so milestones already sent are skipped on
 * later launches.
 */
package com.almeren.client.repositories

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import attribution.TrackerFactory
import b5.p_2
import b5.u_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrevel.client.panel.R
import app.di.PreferencesManager
import analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit
import app.panel.DeviceRepository

class TrackingRepository(val context: Context,
                         val prefs: PreferencesManager,
                         val clock: DeviceRepository) {
    val analytics: FirebaseAnalytics
    val crashReporter: AnalyticsTracker

    init {
        analytics = FirebaseAnalytics.getInstance(context)
        crashReporter = AnalyticsTracker.getInstance()
    }

    /**
     * screenNameResId is resolved to text for the screen_name parameter; with null, the bundle is
     * logged empty.
     */
    fun trackEvent(eventName: String, @StringRes screenNameResId: Int? = null, post: Boolean = false) {
        val bundle = Bundle()
        if (screenNameResId != null) {
            bundle.putString(SCREEN_NAME, context.getString(screenNameResId))
        }
        analytics.logEvent(eventName, bundle)
        // Attribution happens only when post is true and the event name is one of the keys below;
        // any other name stops after the Firebase log.
        if (post) {
            // look up the attribution event token
            val eventToIdMap: MutableMap<String, String> = HashMap()
            // Keys are built with joinEventName, so this one is Retention_Day0, and trackEvent
            // must receive exactly that string to match.
            eventToIdMap[joinEventName("Retention", "Day0")] = "xrtngr"
            eventToIdMap[joinEventName("Retention", "Day1")] = "2fzrb6"
            eventToIdMap[joinEventName("Retention", "Day3")] = "qr4vfz"
            eventToIdMap[joinEventName("Retention", "Day7")] = "2xqf43"
            eventToIdMap[joinEventName("Retention", "Day15")] = "fd8g5k"
            eventToIdMap[joinEventName("Retention", "Day30")] = "oyz7w9"
            eventToIdMap[joinEventName("Retention", "Day60")] = "smbqiu"
            eventToIdMap[joinEventName("Retention", "Day90")] = "4z7xra"
            eventToIdMap[joinEventName("Retention", "Day180")] = "mbrjah"
            eventToIdMap[joinEventName("Retention", "Day360")] = "mhdidw"
            eventToIdMap[joinEventName("LocationServices", "Enabled")] = "wnzhue"
            eventToIdMap[joinEventName("LocationServices", "Disabled")] = "jjm3et"

            // if we can find a token, track it with the attribution SDK
            val adid = eventToIdMap[eventName]
            // With no entry for this name, nothing beyond the Firebase log is sent.
            if (adid != null) {
                val event = u_2(adid)
                val instance = TrackerFactory.getDefaultInstance()
                // If the tracker reports it is not ready, this code drops the event rather than
                // retrying.
                if (instance.isReady("trackEvent")) {
                    val core = instance.core
                    core.executor.submit(p_2(core, event))
                }
            }
        }
    }

    /**
     * Joins with an underscore, so ("LocationServices", "Enabled") gives LocationServices_Enabled.
     */
    fun joinEventName(category: String, action: String): String {
        val eventName = StringBuilder()
        eventName.append(category).append("_").append(action)
        return eventName.toString()
    }

    /**
     * Sends, in ascending order, each milestone that has been reached and is above the last one
     * recorded. Example: first login 8 days ago with nothing recorded (-1) sends days 0, 1, 3 and
     * 7 and stores 7; a second run the same day finds nothing above 7 and sends nothing. Any
     * exception is reported instead of thrown.
     */
    fun sendRetentionEvents() {
        try {
            // The default of 0 means no first login has been stored, and then nothing is sent.
            val initialTime = prefs.sharedPreferences.getLong("user_initial_login_time", 0)
            if (initialTime != 0L) {
                // The default of -1 lets day 0 qualify on the first run.
                val lastDaySent = prefs.sharedPreferences.getInt("last_retention_day_sent", -1)
                // Counts whole days elapsed; TimeUnit.convert truncates, so 47 hours counts as 1
                // day.
                val msInDay = TimeUnit.DAYS.convert(System.currentTimeMillis() - initialTime, TimeUnit.MILLISECONDS).toInt()
                // Each send overwrites last_retention_day_sent, so the stored value ends as the
                // highest day sent in this run.
                val sendDay: (Int) -> Unit = { day ->
                    val event = context.getString(R.string.analytics_action_retention_x_day, day)
                    trackEvent("Retention_$event", post = true)
                    prefs.sharedPreferences.edit().putInt("last_retention_day_sent", day).apply()
                }

                for (markerDay in RETENTION_DAYS) {
                    // lastDaySent is read once before the loop, so every comparison uses the value
                    // from the start of the run.
                    if (markerDay <= msInDay && markerDay > lastDaySent) {
                        sendDay(markerDay)
                    }
                }

                // after the last marker day, send one every 180 days
                var i = RETENTION_DAYS[RETENTION_DAYS.size - 1] + 180
                // Starts at 360 + 180 = 540; with 1000 days elapsed and 360 last sent, days 540,
                // 720 and 900 are sent, and 1080 is not yet reached.
                while (i <= msInDay) {
                    if (i > lastDaySent) {
                        sendDay(i)
                    }
                    i += 180
                }
            }
        } catch (e: Exception) {
            reportError(e)
        }
    }

    @JvmOverloads
    fun trackEventResource(@StringRes analyticsEventResourceId: Int, @StringRes analyticsScreenResourceId: Int? = null) {
        val eventType = context.getString(analyticsEventResourceId)
        // Resource-based events never reach attribution, because post is always false here.
        trackEvent(eventType, analyticsScreenResourceId, false)
    }

    // The same event logging under the other names its callers use.
    @JvmOverloads
    fun trackEvent(@StringRes analyticsEventResourceId: Int, @StringRes analyticsScreenResourceId: Int? = null) =
            trackEventResource(analyticsEventResourceId, analyticsScreenResourceId)

    @JvmOverloads
    fun logEvent(@StringRes analyticsEventResourceId: Int, @StringRes analyticsScreenResourceId: Int? = null) =
            trackEventResource(analyticsEventResourceId, analyticsScreenResourceId)

    @JvmOverloads
    fun track(@StringRes analyticsEventResourceId: Int, @StringRes analyticsScreenResourceId: Int? = null) =
            trackEventResource(analyticsEventResourceId, analyticsScreenResourceId)

    /**
     * Records the throwable with the crash reporter; sendRetentionEvents routes its failures here.
     */
    fun reportError(throwable: Throwable) {
        crashReporter.recordException(throwable)
    }

    companion object {
        // FirebaseAnalytics.Param.SCREEN_NAME of later Firebase versions.
        private const val SCREEN_NAME = "screen_name"

        /**
         * Must stay ascending with the largest value last, because the 180-day loop starts from
         * the final element.
         */
        private val RETENTION_DAYS = intArrayOf(
                0, 1, 3, 7, 15, 30, 60, 90, 120, 180, 360
        )
    }
}
