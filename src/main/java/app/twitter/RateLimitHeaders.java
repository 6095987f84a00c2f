/*
 * Scans HTTP headers for the three x-rate-limit entries and parses each one's value as a number,
 * rejecting a null headers argument.
 */
package app.twitter;

import okhttp3.Headers;

public final class RateLimitHeaders {
    public RateLimitHeaders(Headers headers) {
        if (headers != null) {
            int count = headers.size();
            // The rate limit values are parsed but not kept.
            for (int index = 0; index < count; index++) {
                if ("x-rate-limit-limit".equals(headers.name(index))) {
                    // A value that is not a valid integer makes Integer.valueOf throw
                    // NumberFormatException, so one bad header fails the whole constructor.
                    Integer.valueOf(headers.value(index)).intValue();
                } else if ("x-rate-limit-remaining".equals(headers.name(index))) {
                    Integer.valueOf(headers.value(index)).intValue();
                } else if ("x-rate-limit-reset".equals(headers.name(index))) {
                    Long.valueOf(headers.value(index)).longValue();
                }
            }
            return;
        }
        throw new IllegalArgumentException("headers must not be null");
    }
}
