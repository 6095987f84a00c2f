/*
 * Abstract RoomDatabase subclass whose two abstract methods return HttpTransactionDao and
 * ThrowableDao.
 */
package com.chuckerteam.chucker.api.internal.data.room

import androidx.room.RoomDatabase
import dao.HttpTransactionDao
import dao.ThrowableDao

internal abstract class ChuckerDatabase : RoomDatabase() {

    abstract fun t(): HttpTransactionDao

    abstract fun u(): ThrowableDao
}
