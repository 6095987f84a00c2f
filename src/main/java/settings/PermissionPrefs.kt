package settings

import android.content.Context
import android.preference.PreferenceManager

/** How often each permission was refused, kept in the default shared preferences. */
object PermissionPrefs {

    @JvmStatic
    fun keyFor(permission: String): String = "${permission}_denied"

    @JvmStatic
    fun putInt(context: Context?, key: String, value: Int) {
        context ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()
    }
}
