package com.ixtaren.movement

/**
 * Represents one log item in the debug log.
 */
data class DebugLogItem(
        val timestamp: Long,
        val notes: String,
        val level: LogLevel = LogLevel.ALL,
        val location: String?,
        val trigger: String?,
        val motion: String?
) {
    /**
     * Only the notes and a blank line are shown; the timestamp, level and other fields are left
     * out.
     */
    override fun toString(): String {
        return "$notes\n\n"
    }
}
