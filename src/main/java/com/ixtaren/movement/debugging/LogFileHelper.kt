/*
 * Gathers debug material into shareable files and returns content URIs for them. buildLogs calls
 * four builders in turn. Three of them turn a string into a file through buildAttachmentFileUri:
 * the SDK debug info, JSON of the chucker.db transactions table, and a text dump of the given log
 * items. That helper creates a file through DebuggingFileProvider, writes the bytes and asks the
 * provider for a URI. The database builder instead copies pilgrimsdk.db as it is.
 */
package com.ixtaren.movement.debugging

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.ixtaren.internal.util.DateTimeUtils
import com.ixtaren.internal.util.FsLog
import com.ixtaren.movement.DebugLogItem
import com.ixtaren.movement.MovementSdk
import com.ixtaren.movement.debugging.chucker.TransactionDao
import com.google.gson.Gson
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogFileHelper {

    @Throws(IOException::class)
    private fun buildAttachmentFileUri(context: Context, fileName: String, fileData: String): Uri? {
        val file = DebuggingFileProvider.createSharedFile(context, fileName) ?: return null
        val logString = fileData
        FileOutputStream(file).use { fos -> logString.toByteArray().let { fos.write(it) } }
        return DebuggingFileProvider.getUriForFile(context, file)
    }

    /**
     * Each file is built on its own, so one failure is logged and leaves that file out without
     * stopping the rest. The result holds the files that were built, in the order debug info,
     * Chucker logs, SDK logs, database.
     */
    fun buildLogs(context: Context, debugLogs: List<DebugLogItem>, fileSufix: String = DateTimeUtils.getNowStringInFormat("yyyyMMddHHmmss")): List<Uri> {
        // Catching Throwable rather than only IOException means runtime errors, such as a database
        // that cannot be opened, also drop just this one file.
        val debugInfoFileUri = try {
            buildPilgrimDebugInfoFile(context, "Pilgrim SDK Debug Info- $fileSufix.txt")
        } catch (e: Throwable) {
            FsLog.e("Could not generate SDK Debug Logs", e)
            null
        }

        val chuckAttachmentFileUri = try {
            buildChuckLogsFile(context, "Chuck SDK Logs - $fileSufix.json")
        } catch (e: Throwable) {
            FsLog.e("Could not generate SDK ChuckLogs", e)
            null
        }

        val attachmentFileUri = try {
            buildPilgrimLogsFile(context, "Pilgrim SDK Logs - $fileSufix.txt", debugLogs)
        } catch (e: Throwable) {
            FsLog.e("Could not generate SDK Logs", e)
            null
        }
        val dbAttachmentFileUri = try {
            buildPilgrimDatabaseFile(context)
        } catch (e: Throwable) {
            FsLog.e("Couldnt get database file", e)
            null
        }
        // Only when none was built does the caller report that the logs could not be generated.
        return listOf(debugInfoFileUri, chuckAttachmentFileUri, attachmentFileUri, dbAttachmentFileUri,).filterNotNull()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun buildPilgrimDebugInfoFile(context: Context, fileName: String): Uri? = buildAttachmentFileUri(context, fileName, MovementSdk.getDebugInfo())

    // Exports the Chucker transactions table as JSON
    @JvmStatic
    @Throws(IOException::class)
    fun buildChuckLogsFile(context: Context, fileName: String): Uri? {
        // Flag 0 opens the database read-write. A failure to open throws, and buildLogs catches
        // it. The all-null query reads every row and column of transactions.
        return SQLiteDatabase.openDatabase(context.getDatabasePath("chucker.db").absolutePath, null, 0)?.use { database ->
            val cursor = database.query("transactions", null, null, null, null, null, null) ?: return null
            cursor.use {
                val transactions = mutableListOf<TransactionDao>().apply {
                    // On an empty table moveToFirst returns false, so the list stays empty and the
                    // file holds "[]".
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            add(cursor.cursorToTransactionDao())
                            cursor.moveToNext()
                        }
                    }
                }

                val logString = Gson().toJson(transactions)
                buildAttachmentFileUri(context, fileName, logString)
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun buildPilgrimDatabaseFile(context: Context): Uri? {
        // The file is copied under the name pilgrimsdk.txt instead of being written from a string.
        val dbFile = context.getDatabasePath("pilgrimsdk.db").absoluteFile
        return DebuggingFileProvider.getUriForFile(context, DebuggingFileProvider.copyToFileProvider(context, dbFile, "pilgrimsdk.txt"))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun buildPilgrimLogsFile(context: Context, fileName: String, debugLogs: List<DebugLogItem>): Uri? {
        // hh is a 12-hour field and the pattern has no AM/PM marker, so 01:00 and 13:00 both print
        // as 01.
        val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US)
        val logString = StringBuilder().apply {
                // Each item adds a line with its formatted timestamp, followed by the item's
                // toString text.
                for (debugLog in debugLogs) {
                    this.append(formatter.format(Date(debugLog.timestamp)))
                    this.append("\n")
                    this.append(debugLog.toString())
                }
            }
        return buildAttachmentFileUri(context, fileName, logString.toString())
    }

    /**
     * Reads columns 1 through 22 in order into the constructor and skips column 0, so this depends
     * on the table's column order. Columns 14 and 22 become booleans by a non-zero test.
     */
    private fun Cursor.cursorToTransactionDao() = TransactionDao(
        getLong(1),
        getLong(2),
        getLong(3),
        getString(4),
        getString(5),
        getString(6),
        getString(7),
        getString(8),
        getString(9),
        getLong(10),
        getString(11),
        getString(12),
        getString(13),
        getInt(14) != 0,
        getInt(15),
        getString(16),
        getString(17),
        getLong(18),
        getString(19),
        getString(20),
        getString(21),
        getInt(22) != 0)
}
