package tables

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's SQLite database: its debug log, the geofences it watches and their last events.
 */
class PilgrimDatabase(context: Context) : SQLiteOpenHelper(context, "pilgrimsdk.db", null, 1) {

    interface Listener {
        fun onReset()
    }

    var listener: Listener? = null

    val tables: List<Class<out Table>> = listOf(DebugLogTable::class.java, GeofenceTable::class.java, GeofenceEventTable::class.java)

    private val instances: Map<Class<out Table>, Table> =
        mapOf(
            DebugLogTable::class.java to DebugLogTable(this),
            GeofenceTable::class.java to GeofenceTable(this),
            GeofenceEventTable::class.java to GeofenceEventTable(this)
        )

    fun <T : Table> getTable(clazz: Class<T>): T = clazz.cast(instances[clazz])!!

    override fun onCreate(db: SQLiteDatabase) {
        instances.values.forEach { it.create(db) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
