/*
 * Holds thirty minutes in milliseconds, 1,800,000, narrowed to an int.
 */
package app.pilgrim.state;

import java.util.concurrent.TimeUnit;

public final class BackoffConstants {
    public static final BackoffConstants INSTANCE = null;
    public static final int THIRTY_MINUTES_MILLIS = (int) TimeUnit.MINUTES.toMillis(30);
}
