package com.ixtaren.movement

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.Venue
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.api.types.StopDetectionAlgorithm
import com.ixtaren.internal.network.response.PilgrimVisitResponse
import util.CacheStore

/**
 * A stay at one place: arrival, where, the venue the server matched and, once left, departure.
 */
@SuppressLint("ParcelCreator")
data class Visit @JvmOverloads constructor(
    var visitId: String?,
    var venue: Venue?,
    var type: LocationType,
    val arrival: Long,
    var confidence: Confidence,
    val location: FoursquareLocation?,
    var stateProvider: String? = null,
    val otherPossibleVenues: List<Venue> = emptyList(),
    var departure: Long = 0L,
    var sentArrivalTrigger: Boolean = false
) : Parcelable {

    /**
     * The stop detection that found the visit, and the segments of the stay as the server's search
     * gave them; set by the constructor that takes them.
     */
    var stopDetectionAlgorithm: StopDetectionAlgorithm? = null
    var segments: List<Any> = emptyList()

    /**
     * The last argument is null at every caller; what it carried is not known.
     */
    constructor(
        visitId: String?, venue: Venue?, type: LocationType, arrival: Long, confidence: Confidence,
        location: FoursquareLocation?, stateProvider: String?, otherPossibleVenues: List<Venue>,
        stopDetectionAlgorithm: StopDetectionAlgorithm?, segments: List<Any>?, @Suppress("UNUSED_PARAMETER") unknown: Nothing?
    ) : this(visitId, venue, type, arrival, confidence, location, stateProvider, otherPossibleVenues) {
        this.stopDetectionAlgorithm = stopDetectionAlgorithm
        this.segments = segments ?: emptyList()
    }

    fun hasDeparted(): Boolean = departure > 0L

    /**
     * Takes what the server's answer to the visit's report names: its id, venue, kind of place and
     * confidence.
     */
    fun updateVisitWithResponse(response: PilgrimVisitResponse) {
        response.pilgrimVisitId?.let { visitId = it }
        response.venue?.let { venue = it }
        response.locationType?.let { type = it }
        response.confidence?.let { confidence = it }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(visitId)
        out.writeParcelable(venue, flags)
        out.writeString(type.name)
        out.writeLong(arrival)
        out.writeString(confidence.name)
        out.writeParcelable(location, flags)
        out.writeString(stateProvider)
        out.writeTypedList(otherPossibleVenues)
        out.writeLong(departure)
        out.writeInt(if (sentArrivalTrigger) 1 else 0)
    }

    class Creator : Parcelable.Creator<Visit> {
        override fun createFromParcel(source: Parcel): Visit {
            val loader = Visit::class.java.classLoader
            return Visit(
                source.readString(),
                source.readParcelable(loader),
                LocationType.valueOf(source.readString()!!),
                source.readLong(),
                Confidence.valueOf(source.readString()!!),
                source.readParcelable(loader),
                source.readString(),
                source.createTypedArrayList(Venue.CREATOR) ?: emptyList(),
                source.readLong(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Visit?> = arrayOfNulls(size)
    }

    companion object {
        private const val CURRENT_VISIT_FILE = "current_visit.json"

        @JvmField val CREATOR: Parcelable.Creator<Visit> = Creator()

        /**
         * The visit the user is at now, or null when there is none or it can't be read.
         */
        @JvmStatic
        fun getCurrentVisit(context: Context): Visit? {
            val json = CacheStore.read(context, CURRENT_VISIT_FILE) ?: return null
            return try {
                Fson.fromJson(json, Visit::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Stores the current visit; null removes it.
         */
        @JvmStatic
        fun saveCurrentVisit(context: Context, visit: Visit?) {
            if (visit == null) {
                CacheStore.deleteFile(context, CURRENT_VISIT_FILE)
            } else {
                CacheStore.write(context, CURRENT_VISIT_FILE, Fson.toJson(visit))
            }
        }

        @JvmStatic
        fun clearVisit(context: Context) = saveCurrentVisit(context, null)
    }
}
