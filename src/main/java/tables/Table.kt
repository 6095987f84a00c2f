package tables

import android.database.sqlite.SQLiteDatabase

/**
 * One table of the SDK's database.
 */
abstract class Table(protected val database: PilgrimDatabase, val name: String) {
    abstract fun create(db: SQLiteDatabase)

    /**
     * Empties the table.
     */
    open fun reset(db: SQLiteDatabase) {
        db.delete(name, null, null)
    }
}
