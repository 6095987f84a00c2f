package security

/**
 * Turns data encrypted under a named key back into text; null when it can't.
 */
interface Decryptor {
    fun decrypt(key: String, params: CipherParams): String?

    /**
     * The initialisation vector and the encrypted bytes (with any authentication tag).
     */
    class CipherParams(val iv: ByteArray, val data: ByteArray)
}
