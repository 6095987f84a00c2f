package platform;

import android.app.PendingIntent;

/**
 * The flags of the app's pending intents: a new one replaces the extras of the old, and none can
 * be changed by whoever fires it (required from Android 12 on).
 */
public final class PendingIntentFlags {
    public static int defaultFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
