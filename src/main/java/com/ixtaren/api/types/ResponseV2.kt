package com.ixtaren.api.types

/**
 * The server's envelope: meta.code is the HTTP-like status, response the payload.
 */
class ResponseV2<T>(
    @JvmField var meta: Meta? = null,
    @JvmField var response: T? = null
) {
    class Meta(
        @JvmField var code: Int = 0,
        @JvmField var errorType: String? = null,
        @JvmField var errorDetail: String? = null
    )
}
