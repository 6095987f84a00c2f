/*
 * Value record for one beacon sighting; each field carries a Gson name equal to its own, so JSON
 * keys match the field names. Only beaconType is checked for null; the identifier fields and url
 * may be null, and equals, hashCode and toString all treat null as an ordinary value. Equality
 * covers all eleven fields, including rssi and timestamp, so two readings of the same beacon taken
 * at different moments are unequal.
 */
package app.pilgrim.sdk;

import com.google.gson.annotations.SerializedName;


import kotlin.jvm.internal.Intrinsics;

public final class BeaconScanResult {
    @SerializedName("beaconType")
    public final String beaconType;

    @SerializedName("manufacturer")
    public final int manufacturer;

    @SerializedName("txPower")
    public final int txPower;

    @SerializedName("rssi")
    public final int rssi;

    @SerializedName("timestamp")
    public final long timestamp;

    @SerializedName("uuid")
    public final String uuid;

    @SerializedName("major")
    public final String major;

    @SerializedName("minor")
    public final String minor;

    @SerializedName("namespaceId")
    public final String namespaceId;

    @SerializedName("instanceId")
    public final String instanceId;

    @SerializedName("url")
    public final String url;

    /**
     * Only beaconType is null-checked here; uuid, major, minor, namespaceId, instanceId and url
     * may all be null.
     */
    public BeaconScanResult(String beaconType, int manufacturer, int txPower, int rssi, long timestamp, String uuid, String major, String minor, String namespaceId, String instanceId, String url) {
        Intrinsics.checkNotNullParameter(beaconType, "beaconType");

        this.beaconType = beaconType;
        this.manufacturer = manufacturer;
        this.txPower = txPower;
        this.rssi = rssi;
        this.timestamp = timestamp;

        this.uuid = uuid;
        this.major = major;
        this.minor = minor;

        this.namespaceId = namespaceId;
        this.instanceId = instanceId;
        this.url = url;
    }

    public final int hashCode() {
        // beaconType is hashed without a null test because the constructor rejects null.
        int result = beaconType.hashCode() * 31;
        // combineHash adds the int itself, since Integer.hashCode returns its argument, and
        // multiplies by 31; e.g. a beaconType hash of 2 and manufacturer 76 give (76 + 62) * 31 =
        // 4278.
        result = HashUtils.combineHash(manufacturer, result, 31);
        result = HashUtils.combineHash(txPower, result, 31);
        result = HashUtils.combineHash(rssi, result, 31);
        // Long.hashCode xors the high and low 32 bits, so timestamps that differ only above bit 31
        // still change the hash.
        result = (Long.hashCode(timestamp) + result) * 31;
        result = (result + (uuid == null ? 0 : uuid.hashCode())) * 31;
        result = (result + (major == null ? 0 : major.hashCode())) * 31;
        result = (result + (minor == null ? 0 : minor.hashCode())) * 31;
        result = (result + (namespaceId == null ? 0 : namespaceId.hashCode())) * 31;
        result = (result + (instanceId == null ? 0 : instanceId.hashCode())) * 31;
        // The last field is added without a trailing multiply, matching the pattern of the other
        // value classes here.
        result = result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public final String toString() {
        return "BeaconScanResult(beaconType=" + beaconType + ", manufacturer=" + manufacturer + ", txPower=" + txPower + ", rssi=" + rssi + ", timestamp=" + timestamp + ", uuid=" + uuid + ", major=" + major + ", minor=" + minor + ", namespaceId=" + namespaceId + ", instanceId=" + instanceId + ", url=" + url + ')';
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeaconScanResult)) {
            return false;
        }
        BeaconScanResult beaconData = (BeaconScanResult) obj;
        // All remaining checks run only when beaconType matches; a different type falls through to
        // false below.
        if (Intrinsics.areEqual((Object) this.beaconType, (Object) beaconData.beaconType)) {
            if (this.manufacturer != beaconData.manufacturer) {
                return false;
            }
            if (this.txPower != beaconData.txPower) {
                return false;
            }
            if (this.rssi != beaconData.rssi) {
                return false;
            }
            if (this.timestamp != beaconData.timestamp) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and null against non-null as unequal.
            if (!Intrinsics.areEqual((Object) this.uuid, (Object) beaconData.uuid)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.major, (Object) beaconData.major)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.minor, (Object) beaconData.minor)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.namespaceId, (Object) beaconData.namespaceId)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.instanceId, (Object) beaconData.instanceId)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.url, (Object) beaconData.url)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
