package com.ixtaren.api

/**
 * One exception of an event's cause chain, as sent to the server.
 */
data class PilgrimException(
    val className: String,
    val message: String?,
    val stackTrace: List<String>
)
