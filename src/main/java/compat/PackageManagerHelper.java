package compat;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Hands on to Context.getPackageManager.
 */
public final class PackageManagerHelper {
    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }
}
