/*
 * Sends the current screen, with this app's package name, to the bound measurement service, and
 * calls the client's s() after a successful send.
 */
package app.measurement;

import android.os.RemoteException;

public final class ScreenViewSender implements Runnable {
    public final AppInstanceIdClient owner;
    public final ScreenViewEvent screenEvent;

    public ScreenViewSender(AppInstanceIdClient appInstanceIdClient, ScreenViewEvent screenViewEvent) {
        this.owner = appInstanceIdClient;
        this.screenEvent = screenViewEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceIn_ measurementServiceIn_ = this.owner.d;
        // Without a bound service nothing is sent, and s() is not called.
        if (measurementServiceIn_ == null) {
            this.owner.a.d().f.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenViewEvent screenViewEvent = this.screenEvent;
            // A null event is sent as timestamp 0 with both names null.
            if (screenViewEvent == null) {
                measurementServiceIn_.V0(0L, null, null, this.owner.a.a.getPackageName());
            } else {
                measurementServiceIn_.V0(screenViewEvent.c, screenViewEvent.a, screenViewEvent.b, this.owner.a.a.getPackageName());
            }
            this.owner.s();
        } catch (RemoteException e) {
            this.owner.a.d().f.logWithArg("Failed to send current screen to the service", e);
        }
    }
}
