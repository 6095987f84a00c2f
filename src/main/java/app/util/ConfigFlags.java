package app.util;

import android.content.res.Resources;

/** Process-wide display settings of the shared views. */
public final class ConfigFlags {

    /** Whether the views draw on a software layer; unset until a view first asks. */
    public static Boolean useLayer;

    /** Whether debugging aids are on; unset means off. */
    public static Boolean DEBUG;

    private ConfigFlags() {
    }

    /** Density-independent pixels to whole pixels of this device's screen. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
