package contextflags;

import android.content.Context;

/**
 * The getContext() flag of the onboarding fragments, under the name they use: the program's
 * contextfix.ContextUtils.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isHiltContext(Context context) {
        return contextfix.ContextUtils.isHiltContext(context);
    }
}
