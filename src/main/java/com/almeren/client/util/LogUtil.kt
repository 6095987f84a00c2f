/*
 * Routes logging calls from many call sites to one tracker: messages become tracker log lines, and
 * throwables become recorded exceptions. Every named entry point, static or on Logger, ends in
 * logTagged or recordException; nothing is written to the Android log. If the tracker instance is
 * null, every call is dropped.
 */
package com.almeren.client.util

import analytics.AnalyticsTracker

class LogUtil {
    /**
     * Instance form of the same calls, for callers that hold one of the logger fields.
     */
    class Logger {
        fun error(tag: String?, message: String, throwable: Throwable?) = logWithThrowable(tag, message, throwable)

        fun log(tag: String?, message: String, throwable: Throwable?) = logWithThrowable(tag, message, throwable)

        fun d(tag: String?, message: String) = logTagged(tag, message)
    }

    companion object {
        /**
         * Created once, on first use.
         */
        val crashlytics: AnalyticsTracker? by lazy { AnalyticsTracker.getInstance() }

        /** The same logger under each name its callers use. */
        @JvmField val logger = Logger()
        @JvmField val LOGGER = logger
        @JvmField val INSTANCE = logger
        @JvmField val instance = logger

        @JvmStatic
        fun log(tag: String?, message: String) {
            logTagged(tag, message)
        }

        @JvmStatic
        fun debug(tag: String?, message: String) {
            logTagged(tag, message)
        }

        @JvmStatic
        fun d(tag: String?, message: String) {
            logTagged(tag, message)
        }

        @JvmStatic
        fun d(throwable: Throwable?) {
            recordException(throwable)
        }

        @JvmStatic
        fun verbose(message: String) {
            logTagged(null, message)
        }

        @JvmStatic
        fun error(tag: String?, message: String) {
            logWithThrowable(tag, message, null)
        }

        @JvmStatic
        fun reportException(throwable: Throwable?) {
            recordException(throwable)
        }

        @JvmStatic
        fun logDebug(tag: String?, message: String) {
            logTagged(tag, message)
        }

        @JvmStatic
        fun logInfo(tag: String?, message: String) {
            // Info takes the same path as debug: one log line with no exception.
            logWithThrowable(tag, message, null)
        }

        @JvmStatic
        fun logError(message: String, throwable: Throwable?) {
            // Always uses the tag "f"; a non-null throwable is recorded in addition to the line.
            logWithThrowable("f", message, throwable)
        }

        @JvmStatic
        fun recordException(throwable: Throwable?) {
            if (throwable != null) crashlytics?.recordException(throwable)
        }

        // Empty logging implementation that doesn't output anything
        @JvmStatic
        fun noOp(@Suppress("UNUSED_PARAMETER") message: String) {
            // Intentionally empty
        }

        /**
         * A non-null throwable is recorded after its message line, so in the tracker the line
         * comes before the exception.
         */
        fun logWithThrowable(tag: String?, message: String, throwable: Throwable? = null) {
            logTagged(tag, message)
            if (throwable != null) {
                crashlytics?.recordException(throwable)
            }
        }

        fun logTagged(tag: String?, message: String?) {
            // A null tag logs the message bare; tag "Net" with message "timeout" gives "Net:
            // timeout".
            val formatted = if (tag == null) message else "$tag: $message"
            crashlytics?.log(formatted)
        }
    }
}
