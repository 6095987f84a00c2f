package app.ads;

import com.google.android.gms.internal.ads.hd_2;

import app.ads.AdEventHandler;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * {@link AdEventHandler} that counts down the latch and destroys the ad.
 */
public final class ViewDestroyListener implements AdEventHandler {
    public final CountDownLatch latch;

    public ViewDestroyListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void handle(Object object, Map map) {
        hd_2 ad = (hd_2) object;
        // The latch is counted down first, so a waiting thread is released even if destroy throws.
        latch.countDown();
        ad.destroy();
    }
}
