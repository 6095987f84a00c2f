package androidx.compose.ui.node;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.EntryPointAccessors;

/**
 * Entry-point lookup: hands on to Hilt's EntryPointAccessors (for a Context, through its
 * application) or EntryPoints (for a component or component manager).
 */
public final class EntryPointLookup {
    private EntryPointLookup() {
    }

    public static <T> T get(Object component, Class<T> entryPoint) {
        if (component instanceof Context) {
            return EntryPointAccessors.fromApplication((Context) component, entryPoint);
        }
        return EntryPoints.get(component, entryPoint);
    }
}
