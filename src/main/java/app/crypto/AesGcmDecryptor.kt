/*
 * Decrypts AES-GCM ciphertext with a 128-bit authentication tag, using the IV and data from params
 * and a key from the subclass's getKey, then decodes the plaintext as UTF-8. An
 * IllegalArgumentException during setup returns null, while other setup exceptions propagate to
 * the caller.
 */
package app.crypto

import security.Decryptor
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

abstract class AesGcmDecryptor : Decryptor {
    val charset: Charset = Charsets.UTF_8
    override fun decrypt(key: String, params: Decryptor.CipherParams): String? {
        val transform = PassThroughTransform.instance

        val cipherInstance: Cipher
        try {
            cipherInstance = Cipher.getInstance("AES/GCM/NoPadding")
            val parameterSpec = GCMParameterSpec(128, params.iv)
            cipherInstance.init(Cipher.DECRYPT_MODE, getKey(key, false), parameterSpec)
        } catch (e: IllegalArgumentException) {
            return null
        }

        var decodedBytes: ByteArray? = null
        try {
            // doFinal verifies the GCM tag over the whole input, so a wrong key, a wrong IV or
            // altered data throws here and leaves decodedBytes null.
            decodedBytes = cipherInstance.doFinal(params.data)
        } catch (e: Exception) {
            // A failed decryption yields null.
        }
        return if (decodedBytes != null) {
            transform(String(decodedBytes, charset))
        } else null
    }

    abstract fun getKey(key: String, create: Boolean): SecretKey

    private class PassThroughTransform : (String) -> String {

        companion object {
            val instance = PassThroughTransform()
        }

        override operator fun invoke(input: String): String {
            return input
        }
    }
}
