package tables

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.ixtaren.api.types.geofence.Geofence
import com.ixtaren.internal.api.Fson

/**
 * The geofences the SDK watches, one JSON row each.
 */
class GeofenceTable(database: PilgrimDatabase) : Table(database, "geofences") {

    override fun create(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE geofences (id TEXT PRIMARY KEY, json TEXT)")
    }

    fun getGeofences(): List<Geofence> {
        val list = ArrayList<Geofence>()
        database.readableDatabase.query(name, arrayOf("json"), null, null, null, null, null).use { c ->
            while (c.moveToNext()) {
                Fson.fromJson(c.getString(0), Geofence::class.java)?.let { list.add(it) }
            }
        }
        return list
    }

    fun clear() = reset(database.writableDatabase)

    fun insertAll(geofences: List<Geofence>) = replace(getGeofences() + geofences)

    fun replace(geofences: List<Geofence>) {
        val db = database.writableDatabase
        db.beginTransaction()
        try {
            reset(db)
            for (geofence in geofences) {
                val values = ContentValues()
                values.put("id", geofence.id)
                values.put("json", Fson.toJson(geofence))
                db.insertWithOnConflict(name, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
