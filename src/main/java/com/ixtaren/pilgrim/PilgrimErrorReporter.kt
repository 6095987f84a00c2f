package com.ixtaren.pilgrim

/**
 * Reports the SDK's errors to its server; crash.ExceptionReporter is the one the SDK uses.
 */
interface PilgrimErrorReporter {
    fun reportException(e: Exception)
}
