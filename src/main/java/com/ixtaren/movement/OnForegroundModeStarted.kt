package com.ixtaren.movement

/**
 * Called once the SDK's foreground service has been handed the engine.
 */
interface OnForegroundModeStarted {
    fun onForegroundModeStarted()
}
