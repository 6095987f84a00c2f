/*
 * Immutable record of one location sample together with its trigger text, nearby wifi scans,
 * motion reading, a used flag, the background wakeup source and the location authorization.
 * location, wakeupSource and locationAuth pass through Checks.checkNotNull in the constructor, and
 * hashCode calls hashCode on those three without testing for null, while trigger, wifi and
 * motionReading may be null. equals compares the wifi lists through List equality, which depends
 * on element order.
 */
package app.pilgrim.sdk;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.internal.api.types.BackgroundWakeupSource;
import com.ixtaren.internal.api.types.GoogleMotionReading;
import com.ixtaren.internal.api.types.LocationAuthorization;

import java.util.List;

import util.Checks;

public final class LocationHistoryPoint {

    public final FoursquareLocation location;
    public final String trigger;
    public final List<WifiScanResult> wifi;
    public final GoogleMotionReading motionReading;
    public final boolean used;
    public final BackgroundWakeupSource wakeupSource;
    public final LocationAuthorization locationAuth;

    public LocationHistoryPoint(FoursquareLocation location, String trigger, List<WifiScanResult> wifi, GoogleMotionReading motionReading, boolean used, BackgroundWakeupSource wakeupSource, LocationAuthorization locationAuth) {
        Checks.checkNotNull(location, "location");
        Checks.checkNotNull(wakeupSource, "wakeupSource");
        Checks.checkNotNull(locationAuth, "locationAuth");
        this.location = location;
        this.trigger = trigger;
        this.wifi = wifi;
        this.motionReading = motionReading;
        this.used = used;
        this.wakeupSource = wakeupSource;
        this.locationAuth = locationAuth;
    }

    final public String toString() {
        return "LocationHistoryPoint(location=" + this.location + ", trigger=" + this.trigger + ", wifi=" + this.wifi + ", motionReading=" + this.motionReading + ", used=" + this.used + ", wakeupSource=" + this.wakeupSource + ", locationAuth=" + this.locationAuth + ')';
    }

    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationHistoryPoint)) {
            return false;
        }
        LocationHistoryPoint locHistPoint = (LocationHistoryPoint) obj;
        if (!Checks.areEqual(location, locHistPoint.location)) {
            return false;
        }
        if (!Checks.areEqual(trigger, locHistPoint.trigger)) {
            return false;
        }
        if (!Checks.areEqual(wifi, locHistPoint.wifi)) {
            return false;
        }
        if (!Checks.areEqual(motionReading, locHistPoint.motionReading)) {
            return false;
        }
        // The flag is compared by value and the last two fields by reference with ==.
        return used == locHistPoint.used
                && wakeupSource == locHistPoint.wakeupSource
                && locationAuth == locHistPoint.locationAuth;
    }

    final public int hashCode() {
        // Same 31-multiplier chain as the other records; e.g. with a location hash of 1 and a null
        // trigger, b1 starts at (31 + 0) * 31 = 961.
        int b1 = ((location.hashCode() * 31) + (trigger == null ? 0 : trigger.hashCode())) * 31;
        b1 += (wifi == null ? 0 : wifi.hashCode());
        b1 *= 31;
        b1 += (motionReading == null ? 0 : motionReading.hashCode());
        b1 *= 31;

        int b2 = used ? 1 : 0;
        b1 = b1 + b2;
        // b2 is reused to carry the running value times 31 into the next step.
        b2 = b1 * 31;

        b1 = wakeupSource.hashCode() + b2;
        b1 = b1 * 31;

        // locationAuth is added last with no trailing multiply.
        return locationAuth.hashCode() + b1;
    }
}
