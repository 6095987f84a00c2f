package tables

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.ixtaren.movement.DebugLogItem
import com.ixtaren.movement.LogLevel

/**
 * The SDK's debug log, newest line first when read.
 */
class DebugLogTable(database: PilgrimDatabase) : Table(database, "debug_logs") {

    override fun create(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE debug_logs (timestamp INTEGER, level TEXT, notes TEXT, location TEXT, trigger_name TEXT, motion TEXT)")
    }

    fun add(item: DebugLogItem) {
        val values = ContentValues()
        values.put("timestamp", item.timestamp)
        values.put("level", item.level.name)
        values.put("notes", item.notes)
        values.put("location", item.location)
        values.put("trigger_name", item.trigger)
        values.put("motion", item.motion)
        database.writableDatabase.insert(name, null, values)
    }

    fun getLogs(): List<DebugLogItem> {
        val logs = ArrayList<DebugLogItem>()
        database.readableDatabase.query(name, null, null, null, null, null, "timestamp DESC").use { c ->
            while (c.moveToNext()) {
                logs.add(
                    DebugLogItem(
                        c.getLong(0),
                        c.getString(2) ?: "",
                        LogLevel.valueOf(c.getString(1)),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5)
                    )
                )
            }
        }
        return logs
    }

    /**
     * Removes lines older than the given time.
     */
    fun deleteOlderThan(time: Long) {
        database.writableDatabase.delete(name, "timestamp < ?", arrayOf(time.toString()))
    }

    fun clear() = reset(database.writableDatabase)
}
