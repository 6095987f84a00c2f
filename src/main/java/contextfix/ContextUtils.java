package contextfix;

import android.content.Context;

import java.util.Set;

/**
 * Whether a Hilt fragment's getContext() keeps answering after the fragment is detached. The
 * application component binds the flag (an empty set means the fix applies).
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public interface ContextProvider {
        Set<Boolean> getDisabledFeatures();
    }

    public static boolean isHiltContext(Context context) {
        Set<Boolean> flags = androidx.compose.ui.node.EntryPointLookup.get(context.getApplicationContext(), ContextProvider.class).getDisabledFeatures();
        return flags.isEmpty() || flags.iterator().next();
    }
}
