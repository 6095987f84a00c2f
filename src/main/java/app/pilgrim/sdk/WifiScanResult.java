/*
 * Immutable reading of one wifi access point: scan time, network name, hardware address, frequency
 * and signal strength, each with a Gson name for JSON. Equality covers all five fields, with ssid
 * and bssid compared null-safely, while hashCode calls hashCode on ssid and bssid directly, so
 * hashing needs both non-null.
 */
package app.pilgrim.sdk;

import com.google.gson.annotations.SerializedName;


import kotlin.jvm.internal.Intrinsics;

public final class WifiScanResult {

    @SerializedName("timestamp")
    public final long timestamp;

    @SerializedName("ssid")
    public final String ssid;

    @SerializedName("bssid")
    public final String bssid;

    /**
     * Gson reads the value from either the primary key or the alternate one, and always writes the
     * primary key.
     */
    @SerializedName(value = "frequency", alternate = {"frequecy"})
    public final int frequency;

    @SerializedName("rssi")
    public final int rssi;

    public WifiScanResult(long timestamp, String ssid, String bssid, int frequency, int rssi) {
        this.timestamp = timestamp;
        this.ssid = ssid;
        this.bssid = bssid;
        this.frequency = frequency;
        this.rssi = rssi;

    }

    final public int hashCode() {
        // Same 31-multiplier chain as the other records: e.g. timestamp 1 gives 31 before the ssid
        // hash is added, and rssi is added last with no multiply.
        int result = Long.hashCode(this.timestamp) * 31;
        result = StringHashUtils.combineStringHash(ssid, result, 31);
        result = StringHashUtils.combineStringHash(bssid, result, 31);
        result = HashUtils.combineHash(frequency, result, 31);
        result = result + Integer.hashCode(this.rssi);
        return result;
    }

    public final String toString() {
        // IntCharAppender appends rssi and the closing parenthesis to finish the text.
        return IntCharAppender.buildString(new StringBuilder("WifiScanResult(timestamp=").append(this.timestamp)
                .append(", ssid=")
                .append(this.ssid)
                .append(", bssid=")
                .append(this.bssid)
                .append(", frequecy=")
                .append(this.frequency)
                .append(", rssi=")
                , rssi, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiScanResult)) {
            return false;
        }
        WifiScanResult wifiScanResult = (WifiScanResult) obj;
        if (this.timestamp != wifiScanResult.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.ssid, (Object) wifiScanResult.ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bssid, (Object) wifiScanResult.bssid)) {
            return false;
        }
        if (this.frequency != wifiScanResult.frequency) {
            return false;
        }
        if (this.rssi != wifiScanResult.rssi) {
            return false;
        }
        return true;
    }
}
