@file:JvmName("LocationPermissionKt")

package permission

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the app holds the given permission.
 */
fun hasPermission(context: Context, permission: String): Boolean =
    context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
