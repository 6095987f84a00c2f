package tables

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.pilgrim.sdk.GeofenceEventRecord
import com.ixtaren.internal.api.Fson

/**
 * The last transition (entrance, dwell, exit) seen at each geofence and venue.
 */
class GeofenceEventTable(database: PilgrimDatabase) : Table(database, "geofence_events") {

    override fun create(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE geofence_events (geofence_id TEXT, venue_id TEXT, json TEXT)")
    }

    /**
     * The records of one geofence and venue, newest first.
     */
    fun getRecords(geofenceId: String, venueId: String?): List<GeofenceEventRecord> {
        val list = ArrayList<GeofenceEventRecord>()
        val (selection, args) = ofGeofenceAndVenue(geofenceId, venueId)
        database.readableDatabase.query(name, arrayOf("json"), selection, args, null, null, "rowid DESC").use { c ->
            while (c.moveToNext()) {
                Fson.fromJson(c.getString(0), GeofenceEventRecord::class.java)?.let { list.add(it) }
            }
        }
        return list
    }

    fun insert(record: GeofenceEventRecord) {
        val values = ContentValues()
        values.put("geofence_id", record.id)
        values.put("venue_id", record.venueId)
        values.put("json", Fson.toJson(record))
        database.writableDatabase.insert(name, null, values)
    }

    fun delete(geofenceId: String, venueId: String?) {
        val (selection, args) = ofGeofenceAndVenue(geofenceId, venueId)
        database.writableDatabase.delete(name, selection, args)
    }

    /**
     * The selection and its arguments for one geofence and venue; a null venue is matched with IS
     * NULL, as a null argument can't be bound.
     */
    private fun ofGeofenceAndVenue(geofenceId: String, venueId: String?): Pair<String, Array<String>> =
        if (venueId == null) "geofence_id = ? AND venue_id IS NULL" to arrayOf(geofenceId)
        else "geofence_id = ? AND venue_id IS ?" to arrayOf(geofenceId, venueId)

    /**
     * Drops every record; the geofences they belong to were replaced.
     */
    fun flush() = clear()

    fun clear() = reset(database.writableDatabase)
}
