package com.ixtaren.internal.network

import com.ixtaren.api.types.ResponseV2

/**
 * The outcome of one request: the parsed answer, or the error and its message.
 */
class RequestResult<T>(
    val response: ResponseV2<T>?,
    val error: FoursquareError?,
    val message: String?,
    val httpCode: Int
) {
    fun isSuccessful(): Boolean = error == null && response != null

    fun data(): T? = response?.response

    fun errorMessage(): String? = message ?: error?.name
}
