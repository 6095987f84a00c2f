/*
 * Holds the non-null list of wifi scan results passed in, as the same reference without copying.
 */
package app.pilgrim.sdk;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WifiScanBatch {
    public final List<WifiScanResult> wifiScans;

    public WifiScanBatch(List<WifiScanResult> wifi) {
        Intrinsics.checkNotNullParameter(wifi, "wifi");
        this.wifiScans = wifi;
    }
}
