package app.ads;

import android.view.View;

import com.google.android.gms.internal.ads.hd_2;

import app.ads.AdEventHandler;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * {@link AdEventHandler} that counts down the latch and makes the ad's view visible.
 */
public final class ViewShownListener implements AdEventHandler {
    public final CountDownLatch latch;

    public ViewShownListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void handle(Object object, Map map) {
        hd_2 ad = (hd_2) object;

        // The latch is released before the cast result is used, so a waiter may resume while the
        // view is still hidden.
        latch.countDown();
        ad.getView().setVisibility(View.VISIBLE);
    }
}
