/*
 * When invoked, adds a note with the last known user state to the log entry.
 */
package app.logging

import com.ixtaren.internal.pilgrim.LastKnownUserState
import com.ixtaren.pilgrim.PilgrimLogEntry

class UserStateLogger(val entry: PilgrimLogEntry, val state: LastKnownUserState) : () -> Unit {

    override operator fun invoke() {
        entry.addNote("  user state -> ${state.state}")
    }
}
