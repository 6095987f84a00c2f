package app.tracking;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.Pair;

/**
 * Screen sizes and dp to pixel conversion.
 */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    /** The given dp in whole pixels of this device's screen. */
    public static int toPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The activity's screen width and height, in pixels. */
    public static Pair<Integer, Integer> getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
