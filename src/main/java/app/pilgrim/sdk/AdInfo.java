/*
 * Immutable pairing of an advertising id, which may be null, with its limit-ad-tracking flag,
 * compared by value; the static instance holds the most recently published pair.
 */
package app.pilgrim.sdk;


import kotlin.jvm.internal.Intrinsics;

public final class AdInfo {

    public final String adId;
    public final boolean isLimitAdTrackingEnabled;

    /**
     * Null until assigned; AdIdFetcher replaces it with a new object on each successful lookup.
     */
    public static AdInfo instance;

    public AdInfo(String adId, boolean isLimitAdTrackingEnabled) {
        this.adId = adId;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
    }

    final public String toString() {
        return BoolCharAppender.buildString(new StringBuilder("AdInfo(adId=").append(adId).append(", isLimitAdTrackingEnabled="), isLimitAdTrackingEnabled, ')');
    }

    final public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdInfo)) {
            return false;
        }
        AdInfo adInfo = (AdInfo) other;
        if (!Intrinsics.areEqual(adId, adInfo.adId)) {
            return false;
        }
        if (isLimitAdTrackingEnabled != adInfo.isLimitAdTrackingEnabled) {
            return false;
        }
        return true;
    }

    final public int hashCode() {
        int hashCode2;
        // Example: adId null with the flag true gives 0 * 31 + 1 = 1.
        int hashCode = (adId == null ? 0 : adId.hashCode()) * 31;
        if (isLimitAdTrackingEnabled) {
            hashCode2 = 1;
        } else {
            hashCode2 = 0;
        }
        return hashCode + hashCode2;
    }
}
