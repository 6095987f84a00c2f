/*
 * Adapts the AdEventHandler callback to an AdOwner: each event's source is cast to hd_2 and
 * forwarded to onAdEvent, and the map argument is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.hd_2;

import java.util.Map;

public final class AdEventListener implements events.AdEventHandler {
    public final AdOwner owner;

    public AdEventListener(AdOwner adOwner) {
        this.owner = adOwner;
    }

    @Override
    public final void onEvent(Object source, Map map) {
        final hd_2 hd = (hd_2) source;
        owner.onAdEvent(hd);
    }
}
