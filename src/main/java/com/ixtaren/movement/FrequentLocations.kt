package com.ixtaren.movement

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.api.Fson
import util.CacheStore

/**
 * Home and work places, kept in the SDK's cache files as the server reports them.
 */
object FrequentLocations {
    private fun load(context: Context, file: String): List<FoursquareLocation> {
        val json = CacheStore.read(context, file) ?: return emptyList()
        return try {
            Fson.fromJson<List<FoursquareLocation>>(json, object : TypeToken<List<FoursquareLocation>>() {}) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun getHomeLocations(context: Context): List<FoursquareLocation> = load(context, "home_locations.json")

    @JvmStatic
    fun getWorkLocations(context: Context): List<FoursquareLocation> = load(context, "work_locations.json")

    @JvmStatic
    fun hasHomeOrWork(context: Context): Boolean =
        getHomeLocations(context).isNotEmpty() || getWorkLocations(context).isNotEmpty()
}
