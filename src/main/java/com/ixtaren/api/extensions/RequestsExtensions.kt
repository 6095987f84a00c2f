package com.ixtaren.api.extensions

import app.pilgrim.state.LocationConfig
import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.pilgrim.PilgrimLogEntry
import http.TypedNetworkResponse
import sdk.base.core.errors.PilgrimApiException

/**
 * The answer's payload; a failed request throws: IllegalAccessException when the consumer is not
 * authorized, PilgrimApiException otherwise. The failure is noted in the log entry.
 */
@Throws(PilgrimApiException::class)
fun <T> getResponseOrThrow(response: TypedNetworkResponse<T>, settings: LocationConfig, logEntry: PilgrimLogEntry?): T {
    val body = response.body()
    if (response.isSuccessful && body != null) {
        return body
    }
    val message = response.result.errorMessage()
    logEntry?.addNote("Request failed: $message")
    if (response.error == FoursquareError.NOT_AUTHORIZED) {
        throw IllegalAccessException(message)
    }
    throw PilgrimApiException(response.error, message)
}

/**
 * Notes a failed request in the log entry.
 */
fun logHttpError(logEntry: PilgrimLogEntry?, e: Exception) {
    logEntry?.addNote("Request failed: " + e.javaClass.simpleName + ": " + e.message)
}
