/*
 * Reports whether fine location permission is granted, returning TRUE only when every permission
 * in its one-element list passes the check.
 */
package app.util;

import android.content.Context;

import java.util.concurrent.Callable;

import compat.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionChecker implements Callable {
    public final Context context;

    public LocationPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        for (String permission : new String[]{"android.permission.ACCESS_FINE_LOCATION"}) {
            // Zero is PERMISSION_GRANTED, so any other result returns FALSE at once.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
