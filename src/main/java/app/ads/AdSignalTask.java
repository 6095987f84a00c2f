/*
 * Delivers one v00 ad to the controller's click listener and then reports it through
 * onAdDelivered. A RemoteException from either call is logged and not thrown.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.v6_2;

public final class AdSignalTask implements Runnable {
    public final AdController controller;

    public final v00 ad;


    public AdSignalTask(AdController controller, v00 ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            // The listener is read once into a local variable, so the null check and the call
            // below use the same value.
            final t20 adClickListener = controller.state.adClickListener;

            // With no click listener set, the ad is dropped silently: neither H1 nor onAdDelivered
            // is called.
            if (adClickListener != null) {
                adClickListener.H1(ad);
                controller.onAdDelivered(ad.C());
            }
        } catch (RemoteException e) {
            v6_2.c("#007 Could not call remote method.", e);
        }
    }
}
