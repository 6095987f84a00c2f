package com.almeren.client.util

import analytics.CrashlyticsReporter

class LogUtil {
    companion object {
        /**
         * Created once, on first use. If create returns null, every log and record call does
         * nothing.
         */
        val crashlytics: CrashlyticsReporter? by lazy { CrashlyticsReporter.create() }

        @JvmStatic
        fun logDebug(tag: String?, message: String) {
            logTagged(tag, message)
        }

        @JvmStatic
        fun logInfo(tag: String?, message: String) {
            // Info logging never records an exception.
            logWithThrowable(tag, message, null)
        }

        @JvmStatic
        fun logError(message: String, throwable: Throwable?) {
            logWithThrowable("f", message, throwable)
        }

        @JvmStatic
        fun recordException(throwable: Throwable?) {
            crashlytics?.recordException(throwable)
        }

        // Empty logging implementation that doesn't output anything
        @JvmStatic
        fun noOp(@Suppress("UNUSED_PARAMETER") message: String) {
            // Intentionally empty
        }

        fun logWithThrowable(tag: String?, message: String, throwable: Throwable? = null) {
            logTagged(tag, message)
            if (throwable != null) {
                crashlytics?.recordException(throwable)
            }
        }

        fun logTagged(tag: String?, message: String?) {
            // A null tag logs the message alone; otherwise the form is "tag: message", e.g. "f:
            // Error saving cache".
            val formatted = if (tag == null) message else "$tag: $message"
            crashlytics?.log(formatted)
        }
    }
}
