package util

import android.content.Context
import engine.SdkPreferences
import java.io.File

/**
 * The SDK's small cache files (current visit, regions, user state), kept in the app's files
 * directory under "pilgrim". Files are stored as plain text.
 */
object CacheStore {
    @JvmField var initialized: Boolean = false
    @JvmField var encryptionEngine: Any? = null
    @JvmField var preferences: SdkPreferences? = null

    private fun file(context: Context, name: String): File =
        File(File(context.filesDir, "pilgrim").apply { mkdirs() }, name)

    /**
     * The file's content, or null when it doesn't exist.
     */
    @JvmStatic
    fun read(context: Context, name: String): String? {
        val f = file(context, name)
        return if (f.exists()) f.readText() else null
    }

    @JvmStatic
    fun write(context: Context, name: String, content: String) {
        file(context, name).writeText(content)
    }

    @JvmStatic
    fun deleteFile(context: Context, name: String): Boolean = file(context, name).delete()

    /**
     * Removes every cache file.
     */
    @JvmStatic
    fun clear(context: Context) {
        File(context.filesDir, "pilgrim").listFiles()?.forEach { it.delete() }
    }
}
