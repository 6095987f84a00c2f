package app.measurement;

import android.app.PendingIntent;

/** The flags of the app's pending intents. */
public final class PendingIntentFlags {

    private PendingIntentFlags() {
    }

    /** Immutable, and an existing pending intent keeps its extras up to date. */
    public static int defaultFlags() {
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
