package app.ads;

import com.google.android.gms.internal.ads.b6_2;

/**
 * Pairs an ad {@link b6_2} with a callback.
 */
public final class AdWithCallback {
    public final b6_2 ad;

    public final Runnable callback;

    /**
     * The callback is stored as given; nothing here checks it or the ad for null.
     */
    public AdWithCallback(b6_2 ad, Runnable callback) {
        this.ad = ad;

        this.callback = callback;
    }
}
