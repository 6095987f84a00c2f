package com.ixtaren.api.types.events

import com.ixtaren.api.PilgrimException

/**
 * Something the SDK reports to its server, with the exceptions behind it.
 */
data class PilgrimEvent(
    val timestamp: Long,
    val level: EventLevel,
    val message: String?,
    val exceptions: List<PilgrimException>
)
