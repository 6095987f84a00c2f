/*
 * Runnable that holds the owner's lock while it calls AdRequestService.loadAd with the stored
 * request and mode, so the load never overlaps other code synchronized on that lock.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzjj;

public final class AdLoadTask implements Runnable {
    public final AdRequestService owner;
    public final zzjj request;
    public final int mode;

    @Override
    public final void run() {
        synchronized (owner.lock) {
            AdRequestService.loadAd(owner, request, mode);
        }
    }

    public AdLoadTask(AdRequestService owner, zzjj request, int mode) {
        this.owner = owner;
        this.request = request;
        this.mode = mode;
    }
}
