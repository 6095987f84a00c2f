package com.ixtaren.api.types.events

/**
 * How serious an event that the SDK reports to its server is.
 */
enum class EventLevel {
    DEBUG, INFO, WARN, ERROR
}
