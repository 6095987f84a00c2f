package location.util;

import com.ixtaren.lib.FoursquareLocation;
import com.ixtaren.lib.types.Venue;

import text.Strings;

public final class LocationUtils {
    /**
     * Returns null when location is null or reports no accuracy, so callers must handle a missing
     * value instead of a default.
     */
    public static String accuracy(FoursquareLocation location) {
        String str = null;
        if (location != null && location.hasAccuracy) {
            str = String.valueOf(location.accuracy);
        }
        return str;
    }

    public static String altitude(FoursquareLocation location) {
        String str = null;
        if (location != null && location.hasAltitude) {
            str = String.valueOf(location.altitude);
        }
        return str;
    }

    /**
     * Joins with a comma and no space, e.g. 40.7 and -74.0 give "40.7,-74.0". Null only for a null
     * location.
     */
    public static String coordinates(FoursquareLocation location) {
        String str = null;
        if (location != null) {
            str = location.latitude + "," + location.longitude;
        }
        return str;
    }

    public static String venueCoordinates(Venue.Location location) {
        String str = null;
        if (location != null) {
            str = location.lat + "," + location.lng;
        }
        return str;
    }

    /**
     * Maps singular type names to plural forms; the mapping is not always regular ("cardOffer"
     * gives "offers", "pageUpdate" gives "pageupdates"). Matching is case-sensitive.
     */
    public static String toPluralType(String str) {
        if ("activity".equals(str)) {
            return "activities";
        }
        if ("checkin".equals(str)) {
            return "checkins";
        }
        if ("special".equals(str)) {
            return "specials";
        }
        if ("tip".equals(str)) {
            return "tips";
        }
        if ("venue".equals(str)) {
            return "venues";
        }
        if ("pageUpdate".equals(str)) {
            return "pageupdates";
        }
        if ("page".equals(str)) {
            return "pages";
        }
        if ("user".equals(str)) {
            return "users";
        }
        if ("cardOffer".equals(str)) {
            return "offers";
        }
        if ("promotion".equals(str)) {
            return "promotions";
        }
        if ("plan".equals(str)) {
            return "plans";
        }
        // A null or unknown type always ends in this exception; no fallback plural is produced.
        throw new IllegalArgumentException(Strings.concat("Unsupported type: ", str));
    }
}
