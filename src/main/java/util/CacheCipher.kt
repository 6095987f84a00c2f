package util

import android.util.Base64
import app.crypto.AesGcmDecryptor
import engine.SdkPreferences
import security.Decryptor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's encryption engine for its cache files: AES-GCM under a named key, made on first use
 * and kept in the SDK's preferences.
 */
class CacheCipher(private val preferences: SdkPreferences) : AesGcmDecryptor() {

    @Synchronized
    override fun getKey(key: String, create: Boolean): SecretKey {
        val name = "pilgrimsdk_cache_key_$key"
        val stored = preferences.sharedPreferences().getString(name, null)
        if (stored != null) {
            return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        }
        // decrypt asks without create, so data under a key that was never made can't be read.
        require(create) { "No cache key $key" }
        val generated = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        preferences.sharedPreferences().edit()
            .putString(name, Base64.encodeToString(generated.encoded, Base64.NO_WRAP)).apply()
        return generated
    }

    fun encrypt(key: String, text: String): Decryptor.CipherParams {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key, true))
        return Decryptor.CipherParams(cipher.iv, cipher.doFinal(text.toByteArray(charset)))
    }
}
