package com.ixtaren.internal.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow

object DateTimeUtils {

    /**
     * Returns 1 to 366 in the default time zone.
     */
    @JvmStatic
    fun timestampToDayOfYear(timestamp: Long): Int {
        // Uses the device's default time zone and calendar, so the same timestamp can map to
        // different days on different devices.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Hour of the week in the range 0 to 167, counted from Sunday midnight in the default time
     * zone.
     */
    @JvmStatic
    fun timestampToWeekHour(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so the week starts Sunday: Sunday 00:xx gives 0,
        // Saturday 23:xx gives 167.
        val dayMinusOne = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return calendar.get(Calendar.HOUR_OF_DAY) + (dayMinusOne * 24)
    }

    @JvmStatic
    @JvmOverloads
    fun getNowStringInFormat(dateFormatString: String, locale: Locale = Locale.getDefault()): String {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        return SimpleDateFormat(dateFormatString, locale).format(Date())
    }

    @JvmStatic
    fun getYesterdayTimeString(date: Date): String {
        // Formats the given date with the default locale's short date and time style; the date is
        // not shifted back a day here.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)
    }

    /**
     * @param now current time in unix time-millis
     * @param lastAttemptTime last attempt time in unix time-millis
     * @param retryCount number of times we have attempted
     * @param maxBackoffMillis in MILLIS.
     */
    @JvmStatic
    fun hasNowPassedExponentialBackoff(now: Long, lastAttemptTime: Long, retryCount: Int, maxBackoffMillis: Long = Long.MAX_VALUE): Boolean {
        // exponential backoff: wait (2^retryCount - 1) minutes after lastAttemptTime, capped at maxBackoffMillis;
        // retryCount = 0 allows a retry right after lastAttemptTime
        // retryCount = 1 waits 1 min, retryCount = 2 waits 3 min, retryCount = 3 waits 7 min
        val waitTime = Math.min(maxBackoffMillis, TimeUnit.MINUTES.toMillis((2.0.pow(retryCount.toDouble()) - 1).toLong()))
        // The check is strict, so exactly at the end of the wait it still returns false.
        val diff = (now - lastAttemptTime) - waitTime
        return diff > 0
    }
}
