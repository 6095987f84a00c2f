package com.ixtaren.api.types

import android.content.Context
import com.ixtaren.api.types.geofence.Geofence
import com.ixtaren.internal.api.Fson
import util.CacheStore

/**
 * A trip to a destination that the server tracks; only one is current at a time and it is kept in
 * the SDK's cache files.
 */
data class Journey(
    val journeyId: String,
    val status: Status,
    val venue: Venue? = null,
    val destinationGeofence: Geofence? = null,
    val startTime: Long = 0L,
    val eta: Long? = null
) {
    enum class Status {
        PENDING, IN_PROGRESS, ARRIVED, CANCELED, COMPLETED;

        val isInProgress: Boolean get() = this == PENDING || this == IN_PROGRESS
    }

    companion object {
        private const val CURRENT_TRIP_FILE = "current_trip.json"

        @JvmStatic
        fun getCurrentTrip(context: Context): Journey? {
            val json = CacheStore.read(context, CURRENT_TRIP_FILE) ?: return null
            return try {
                Fson.fromJson(json, Journey::class.java)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun saveCurrentTrip(context: Context, journey: Journey) {
            CacheStore.write(context, CURRENT_TRIP_FILE, Fson.toJson(journey))
        }

        @JvmStatic
        fun clearTrip(context: Context) {
            CacheStore.deleteFile(context, CURRENT_TRIP_FILE)
        }
    }
}
