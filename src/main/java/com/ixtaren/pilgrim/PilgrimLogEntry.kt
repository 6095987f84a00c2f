package com.ixtaren.pilgrim

/**
 * Notes about one piece of the SDK's work; logging.LogEntry is the one the logger makes.
 */
interface PilgrimLogEntry {
    fun addNote(note: String)
}
