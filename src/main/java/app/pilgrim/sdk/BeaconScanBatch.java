/*
 * Holds the list reference passed in, which must be non-null; the list itself is neither copied
 * nor checked.
 */
package app.pilgrim.sdk;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BeaconScanBatch {
    public final List<BeaconScanResult> beacons;

    public BeaconScanBatch(List<BeaconScanResult> beacons) {
        Intrinsics.checkNotNullParameter(beacons, "beacons");
        this.beacons = beacons;
    }
}
