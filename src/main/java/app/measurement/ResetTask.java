/*
 * Runnable that calls a.a() on the facade's engine and then a.n() with the stored app info, in
 * that order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzq;

public final class ResetTask implements Runnable {
    public final ServiceFacade owner;
    public final zzq appInfo;

    public ResetTask(ServiceFacade serviceFacade, zzq zzq) {
        this.owner = serviceFacade;
        this.appInfo = zzq;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.a.a();
        this.owner.a.n(this.appInfo);
    }
}
