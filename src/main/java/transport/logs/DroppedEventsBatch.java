package transport.logs;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A batch of dropped events for a single log source. */
public final class DroppedEventsBatch {

    /** The log source of the dropped events. */
    public final String logSource;
    /** The list of dropped events. */
    public final List<LogEventDropped> droppedEvents;

    /**
     * The list is stored as given, so later changes by the caller show through droppedEvents.
     */
    public DroppedEventsBatch(String log_source_param, List<LogEventDropped> drop_events_param) {
        this.logSource = log_source_param;
        this.droppedEvents = drop_events_param;
    }

    /**
     * Kept as a zero constant; nothing shown reads it.
     */
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Builds an immutable empty list and discards it.
        Collections.unmodifiableList(new ArrayList<>());
    }
}
