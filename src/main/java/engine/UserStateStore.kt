package engine

import android.content.Context
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.pilgrim.LastKnownUserState
import util.CacheStore

/**
 * Reads the last known user state from the SDK's cache file "user_state.json".
 */
object UserStateStore {
    const val FILE = "user_state.json"

    @JvmStatic
    fun load(context: Context): LastKnownUserState? {
        val json = CacheStore.read(context, FILE) ?: return null
        return try {
            Fson.fromJson(json, LastKnownUserState::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
