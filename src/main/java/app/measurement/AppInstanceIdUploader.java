/*
 * Fetches the app instance id from the bound measurement service and hands it to a callback.
 * Without analytics storage consent it clears the id in both stores and does not ask the service.
 * With consent it asks the service, saves a non-null id in both places and then calls the client's
 * s(). Failures are logged rather than rethrown, and the finally block still delivers a result.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

public final class AppInstanceIdUploader implements Runnable {
    public final AppInstanceIdClient owner;
    public final zzq appInfo;
    public final wb.a1_2 callback;

    public AppInstanceIdUploader(AppInstanceIdClient appInstanceIdClient, zzq zzq, wb.a1_2 callback) {
        this.owner = appInstanceIdClient;
        this.appInfo = zzq;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = null;
        try {
            if (this.owner.a.u().p().f(zzah.ANALYTICS_STORAGE)) {
                AppInstanceIdClient appInstanceIdClient = this.owner;
                MeasurementServiceIn_ measurementServiceIn_ = appInstanceIdClient.d;
                // A null binding means there is no service to ask; the method returns, and the
                // finally block still sends null to the callback.
                if (measurementServiceIn_ == null) {
                    appInstanceIdClient.a.d().f.log("Failed to get app instance id");
                    return;
                }
                fb.i_2.j(this.appInfo);
                // A RemoteException here skips both saves and s(), so str stays null for the
                // callback.
                str = measurementServiceIn_.F2(this.appInfo);
                if (str != null) {
                    this.owner.a.w().v(str);
                    this.owner.a.u().f.b(str);
                }
                this.owner.s();
                return;
            }
            this.owner.a.d().k.log("Analytics storage consent denied; will not get app instance id");
            this.owner.a.w().v(null);
            this.owner.a.u().f.b(null);
        } catch (RemoteException e) {
            this.owner.a.d().f.logWithArg("Failed to get app instance id", e);
        } finally {
            // The callback always receives the result, null when none was fetched
            AppRuntime appRuntime = this.owner.a;
            appRuntime.B().I(this.callback, str);
        }
    }
}
