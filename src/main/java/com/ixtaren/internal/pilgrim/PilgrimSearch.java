package com.ixtaren.internal.pilgrim;

import com.ixtaren.api.types.Venue;
import com.ixtaren.internal.network.response.BasePilgrimResponse;
import com.ixtaren.internal.network.response.UserStateResponse;
import com.ixtaren.movement.Confidence;
import com.ixtaren.movement.LocationType;

import java.util.Collections;
import java.util.List;

/**
 * The server's answer to the SDK's search at a stop: the visit's id, the venue it is most likely
 * at and the other candidates, what kind of place it is, how sure the server is, and the user's
 * state there.
 */
public class PilgrimSearch extends BasePilgrimResponse {
    private String pilgrimVisitId;
    private Venue topVenue;
    private List<Venue> otherPossibleVenues;
    private LocationType locationType;
    private Confidence confidence;
    private UserStateResponse userState;
    private List<Object> segments;
    private long sleep;
    private String notificationConfigChecksum;

    public String getPilgrimVisitId() {
        return pilgrimVisitId;
    }

    public Venue getTopVenue() {
        return topVenue;
    }

    public List<Venue> getOtherPossibleVenues() {
        return otherPossibleVenues == null ? Collections.<Venue>emptyList() : otherPossibleVenues;
    }

    /**
     * NONE when the server named no kind of place.
     */
    public LocationType locationType() {
        return locationType == null ? LocationType.NONE : locationType;
    }

    /**
     * NONE when the server gave no confidence.
     */
    public Confidence confidence() {
        return confidence == null ? Confidence.NONE : confidence;
    }

    /**
     * Seconds the server asks the SDK not to call it; 0 for none.
     */
    public long getSleep() {
        return sleep;
    }

    /**
     * Names the notification config sent with this answer; the next search sends it back.
     */
    public String getNotificationConfigChecksum() {
        return notificationConfigChecksum;
    }

    public UserStateResponse getUserState() {
        return userState;
    }

    /**
     * The segments of the stay, kept as the server sent them.
     */
    public List<Object> getSegments() {
        return segments == null ? Collections.emptyList() : segments;
    }
}
