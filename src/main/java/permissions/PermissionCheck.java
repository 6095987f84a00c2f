package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Hands on to ContextCompat.checkSelfPermission.
 */
public final class PermissionCheck {
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
