package com.ixtaren.movement

/**
 * Receives the exceptions that the Movement SDK reports.
 */
interface ExceptionHandler {
    fun logException(t: Throwable)
}
