package util

import android.content.Context
import android.util.Base64
import engine.SdkPreferences
import security.Decryptor
import java.io.File

/**
 * The SDK's small cache files (current visit, regions, user state), kept in the app's files
 * directory under "pilgrim". With an encryption engine set they are stored encrypted (iv and data,
 * base64); a file that can't be decrypted reads as absent.
 */
object CacheStore {
    private const val KEY = "cache"

    @JvmField var initialized: Boolean = false
    @JvmField var encryptionEngine: CacheCipher? = null
    @JvmField var preferences: SdkPreferences? = null

    private fun file(context: Context, name: String): File =
        File(File(context.filesDir, "pilgrim").apply { mkdirs() }, name)

    /**
     * The file's content, or null when it doesn't exist.
     */
    @JvmStatic
    fun read(context: Context, name: String): String? {
        val f = file(context, name)
        if (!f.exists()) {
            return null
        }
        val text = f.readText()
        val engine = encryptionEngine ?: return text
        val parts = text.split(":")
        if (parts.size != 2) {
            return null
        }
        return try {
            engine.decrypt(KEY, Decryptor.CipherParams(Base64.decode(parts[0], Base64.NO_WRAP), Base64.decode(parts[1], Base64.NO_WRAP)))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun write(context: Context, name: String, content: String) {
        val engine = encryptionEngine
        if (engine == null) {
            file(context, name).writeText(content)
            return
        }
        val params = engine.encrypt(KEY, content)
        file(context, name).writeText(
            Base64.encodeToString(params.iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(params.data, Base64.NO_WRAP)
        )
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
