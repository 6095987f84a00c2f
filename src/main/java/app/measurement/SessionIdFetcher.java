/*
 * Looks up the session id and returns it through a callback. Three checks can leave the id null:
 * the p0 flag is off, analytics storage consent is denied, or the stored value fails the check
 * below. A found id goes out through the runtime's B().H(); otherwise the callback receives null
 * directly.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;

import java.util.Objects;

public final class SessionIdFetcher implements Runnable {
    public final ServiceConnector owner;
    public final wb.a1_2 callback;

    public SessionIdFetcher(ServiceConnector serviceConnector, wb.a1_2 callback) {
        this.owner = serviceConnector;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionHelper sessionHelper = this.owner.a.A();
        com.google.android.gms.internal.measurement.v_2.b.zza().zza();
        Long l = null;
        if (!sessionHelper.a.g.u(null, ConfigFlags.p0)) {
            sessionHelper.a.d().k.log("getSessionId has been disabled.");
        } else if (!sessionHelper.a.u().p().f(zzah.ANALYTICS_STORAGE)) {
            sessionHelper.a.d().k.log("Analytics storage consent denied; will not get session id");
        } else {
            SessionId_ preferences = sessionHelper.a.u();
            Objects.requireNonNull(sessionHelper.a.n);
            // The stored id is used only when t(now) returns false and the value is nonzero;
            // otherwise l stays null.
            if (!preferences.t(System.currentTimeMillis()) && sessionHelper.a.u().o.a() != 0) {
                l = Long.valueOf(sessionHelper.a.u().o.a());
            }
        }
        if (l != null) {
            this.owner.a.B().H(this.callback, l);
            return;
        }
        // The null result goes straight to the callback, and a RemoteException from it is logged
        // rather than thrown.
        try {
            this.callback.F3(null);
        } catch (RemoteException e) {
            this.owner.a.d().f.logWithArg("getSessionId failed with exception", e);
        }
    }
}
