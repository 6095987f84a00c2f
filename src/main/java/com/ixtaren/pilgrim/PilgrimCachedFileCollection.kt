package com.ixtaren.pilgrim

import android.content.Context
import util.CacheStore

/**
 * The SDK's cache files that hold its motion state between wakeups.
 */
object PilgrimCachedFileCollection {
    const val RADAR_MOTION_STATE = "radar_motion_state.json"

    @JvmStatic
    fun loadRadarMotionState(context: Context): String? = CacheStore.read(context, RADAR_MOTION_STATE)

    @JvmStatic
    fun saveRadarMotionState(context: Context, json: String) = CacheStore.write(context, RADAR_MOTION_STATE, json)

    @JvmStatic
    fun delete(context: Context) {
        CacheStore.deleteFile(context, RADAR_MOTION_STATE)
    }
}
