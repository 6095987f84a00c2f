/*
 * Delivers one loaded ad result, found at position index in list, to one of the controller's
 * registered listeners. The listener is chosen from the result's runtime type and from which
 * listeners are set. Before each delivery it records in hasMoreAds whether more results follow,
 * then reports the delivery through onAdDelivered. When no branch matches, it reports failure code
 * 3 instead. RemoteException from a listener is logged and not rethrown.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.b10;
import com.google.android.gms.internal.ads.i10;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.v6_2;
import com.google.android.gms.internal.ads.x00;

import java.util.List;

public final class AdEventTask implements Runnable {
    public final AdController controller;

    public final i10 result;

    public final int index;

    public final List list;


    public AdEventTask(AdController controller, i10 result, int index, List list) {
        this.controller = controller;
        this.result = result;
        this.index = index;
        this.list = list;
    }

    @Override
    public final void run() {
        try {
            // Branch order sets precedence: an x00 or v00 result goes to adMediaListener, as a
            // converted native ad, whenever that listener is set. It goes to the type-specific
            // impression or click listener only when adMediaListener is null.
            if (result instanceof x00 && controller.state.adMediaListener != null) {
                // This is true unless the result is the last element; with a list of 3, index 0 or
                // 1 gives true and index 2 gives false.
                controller.hasMoreAds = index != list.size() - 1;
                final b10 nativeAd = AdController.toNativeAd(result);
                controller.state.adMediaListener.H0(nativeAd);
                controller.onAdDelivered(nativeAd.C());
            } else if (result instanceof x00 && controller.state.adImpressionListener != null) {
                controller.hasMoreAds = index != list.size() - 1;
                final x00 interstitial = (x00) result;
                controller.state.adImpressionListener.J0(interstitial);
                controller.onAdDelivered(interstitial.C());
            } else if (result instanceof v00 && controller.state.adMediaListener != null) {
                controller.hasMoreAds = index != list.size() - 1;
                final b10 nativeAd = AdController.toNativeAd(result);
                controller.state.adMediaListener.H0(nativeAd);
                controller.onAdDelivered(nativeAd.C());
            } else if (result instanceof v00 && controller.state.adClickListener != null) {
                controller.hasMoreAds = index != list.size() - 1;
                final v00 banner = (v00) result;
                controller.state.adClickListener.H1(banner);
                controller.onAdDelivered(banner.C());
            } else {
                // Reached for a result of neither type, or when no matching listener is set; the
                // second argument carries the same more-results flag.
                controller.onAdFailed(3, index != list.size() - 1);
            }
        } catch (RemoteException e) {
            v6_2.c("#007 Could not call remote method.", e);
        }
    }
}
