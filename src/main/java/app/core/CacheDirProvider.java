/*
 * Callable that returns the application's cache directory taken from
 * FacebookSdk.applicationContext. It fails with Kotlin's uninitialized-property exception if that
 * context has not been set yet.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CacheDirProvider implements Callable {
    public static final CacheDirProvider instance = new CacheDirProvider();

    @Override
    public final Object call() {
        Context context = FacebookSdk.applicationContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            // Never reached, because the helper above always throws; it only stops the method from
            // falling through with a null context.
            throw null;
        }
        return context.getCacheDir();
    }
}
