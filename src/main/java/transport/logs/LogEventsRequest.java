package transport.logs;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Class containing the data used for making a log events request. */
public final class LogEventsRequest {

    /** The client info of the application. */
    public final ClientInfo clientInfo;
    /** Batches with dropped event details. */
    public final List<DroppedEventsBatch> logBatches;
    /** The qos tier for this batch of events. */
    public final QosTier qosTier;

    /** The log source that this batch of events is targeted to. */
    public final String logSourceName;

    public LogEventsRequest(
            ClientInfo clientInfo,
            List<DroppedEventsBatch> logBatches,
            QosTier qosTier,
            String logSourceName) {
        this.clientInfo = clientInfo;
        this.logBatches = logBatches;
        this.qosTier = qosTier;
        this.logSourceName = logSourceName;
    }

    /**
     * Defaults are empty batches, null client info and QoS tier, and an empty log source name.
     */
    public static final class Builder {
        public ClientInfo clientInfo = null;
        public ArrayList logBatches = new ArrayList();
        public QosTier qosTier = null;
        public String logSourceName = "";

        public Builder() {}
    }

    /**
     * Kept as a zero constant; nothing shown reads it.
     */
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Builds an immutable empty list and discards it; the class holds no such field.
        Collections.unmodifiableList(new ArrayList<>());
    }
}
