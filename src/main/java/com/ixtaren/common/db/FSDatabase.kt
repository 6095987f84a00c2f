/*
 * Empty abstract base that extends RoomDatabase and adds no members.
 */
package com.ixtaren.common.db

import androidx.room.RoomDatabase

abstract class FSDatabase: RoomDatabase() {
}
