/*
 * Starts a runtime permission request from a fragment. It also counts, in default shared
 * preferences, how often each permission was asked for. The request code and the caller's callback
 * are kept in public fields, and this class never invokes the callback itself.
 */
package com.ixtaren.common.global

import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import preferences.PreferenceUtils
import java.util.Random
import kotlin.math.abs

class PermissionsHelper {

    var requestCode: Int = 0
    var resultListener: ((Map<String, PermissionResult>) -> Unit)? = null

    enum class PermissionResult {
        GRANTED,
        DENIED,
        NEVER_ASK_AGAIN,
        DID_NOT_ASK
    }

    fun requestPermissions(
        fragment: Fragment, permissions: Array<String>, callback: (Map<String, PermissionResult>) -> Unit,
    ) {
        // nextInt(16) yields 0 to 15, so abs changes nothing and the code stays in that range.
        requestCode = abs(Random().nextInt(16))
        this.resultListener = callback
        fragment.requestPermissions(permissions, requestCode)

        // Count how many times each permission has been requested
        for (permission in permissions) {
            // The key is the permission name plus "_int". A missing key reads 0, so the first
            // request stores 1.
            val requestCount = PreferenceManager.getDefaultSharedPreferences(fragment.context)
                .getInt("${permission}_int", 0)
            PreferenceUtils.putInt(
                fragment.context,
                "${permission}_int",
                requestCount + 1)
        }
    }
}
