/*
 * Fetches the app instance id for a caller blocked on the shared AtomicReference, which serves
 * both as the result slot and as the monitor. The flow matches AppInstanceIdUploader: denied
 * consent clears the stored id and sets the result to null, while granted consent asks the bound
 * service, saves a non-null id and calls s(). The waiting thread is woken on every path.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdWaiter implements Runnable {
    public final AppInstanceIdClient owner;
    public final AtomicReference lock;
    public final zzq appInfo;

    public AppInstanceIdWaiter(AppInstanceIdClient appInstanceIdClient, AtomicReference atomicReference, zzq zzq) {
        this.owner = appInstanceIdClient;
        this.lock = atomicReference;
        this.appInfo = zzq;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Holding the reference's monitor is required for notify() below; without it notify()
        // throws IllegalMonitorStateException.
        synchronized (this.lock) {
            try {
                if (!this.owner.a.u().p().f(zzah.ANALYTICS_STORAGE)) {
                    this.owner.a.d().k.log("Analytics storage consent denied; will not get app instance id");
                    this.owner.a.w().v(null);
                    this.owner.a.u().f.b(null);
                    this.lock.set(null);
                    return;
                }
                AppInstanceIdClient appInstanceIdClient = this.owner;
                MeasurementServiceIn_ measurementServiceIn_ = appInstanceIdClient.d;
                // Returns without setting the reference, so the woken caller sees whatever value
                // it held before.
                if (measurementServiceIn_ == null) {
                    appInstanceIdClient.a.d().f.log("Failed to get app instance id");
                    return;
                }
                fb.i_2.j(this.appInfo);
                // The service result, null included, is published before it is saved locally.
                this.lock.set(measurementServiceIn_.F2(this.appInfo));
                String str2 = (String) this.lock.get();
                if (str2 != null) {
                    this.owner.a.w().v(str2);
                    this.owner.a.u().f.b(str2);
                }
                this.owner.s();
            } catch (RemoteException e) {
                this.owner.a.d().f.logWithArg("Failed to get app instance id", e);
            } finally {
                // Wakes the thread waiting on the reference, on every path
                this.lock.notify();
            }
        }
    }
}
