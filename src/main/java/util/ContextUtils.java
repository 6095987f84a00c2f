package util;

import android.content.Context;

/**
 * The getContext() flag of the survey fragments, under the name they use: the program's
 * contextfix.ContextUtils.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isHiltContext(Context context) {
        return contextfix.ContextUtils.isHiltContext(context);
    }
}
