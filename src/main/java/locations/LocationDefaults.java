package locations;

import com.ixtaren.api.FoursquareLocation;

/** The location used where none is known. */
public final class LocationDefaults {

    private LocationDefaults() {
    }

    /** A location at 0,0 with no accuracy, altitude or time. */
    public static FoursquareLocation empty() {
        return new FoursquareLocation(0.0, 0.0);
    }
}
