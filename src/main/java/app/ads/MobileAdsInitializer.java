/*
 * Holds the state used to set up ads: the context, version info and an initialized flag, plus a
 * static lock object and a static slot for an instance.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.ads.zzang;

/**
 * Mobile ads initializer.
 */
@com.google.android.gms.internal.ads.n1_2
public final class MobileAdsInitializer extends ly {
    public final static Object lock = new Object();
    /**
     * AdapterPreloadRunnable reads this as the context it passes to adapter initialization.
     */
    public final Context context;
    public boolean initialized;
    public zzang versionInfo;

    public static MobileAdsInitializer instance;

    public MobileAdsInitializer(Context context, zzang versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        initialized = false;
    }
}
