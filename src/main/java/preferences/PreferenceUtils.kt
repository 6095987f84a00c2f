package preferences

import android.content.Context
import android.preference.PreferenceManager

/** Writes to the app's default shared preferences. */
object PreferenceUtils {

    @JvmStatic
    fun putInt(context: Context?, key: String, value: Int) {
        context ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()
    }
}
