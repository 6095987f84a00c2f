package logging;

import com.ixtaren.movement.LogLevel;
import com.ixtaren.pilgrim.PilgrimLogEntry;

/**
 * Notes about one piece of work; each note goes to the SDK's log as it is added.
 */
public final class LogEntry implements PilgrimLogEntry {
    private final LogHandle handle;
    private final StringBuilder notes = new StringBuilder();

    public LogEntry(LogHandle handle) {
        this.handle = handle;
    }

    @Override
    public void addNote(String note) {
        notes.append(note).append('\n');
        handle.log(LogLevel.DEBUG, note);
    }

    @Override
    public String toString() {
        return notes.toString();
    }
}
