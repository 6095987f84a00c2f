/*
 * Runs one of two deferred jobs chosen by the integer type. Type 0 hands a wrapped ad response to
 * an AdOwner, and any other type passes app info to a ServiceFacade's measurement engine. Target
 * and payload are stored as an untyped Binder and Object, so each branch casts them. A type that
 * doesn't match its target fails with ClassCastException only when run() executes, not at
 * construction.
 */
package app.ads;

import android.os.Binder;

import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.c6_2;
import com.google.android.gms.measurement.internal.zzq;

import common.Checks;
import measurement.MeasurementEngine;
import app.measurement.ServiceFacade;

public final class AdBinderTask implements Runnable {
    public final Binder target;

    public final Object payload;

    public final int type;

    public AdBinderTask(Binder adController, Object payload, int type) {
        this.type = type;
        this.target = adController;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Type 0 is the only ad case; every other value, such as 1 or -5, falls through to
        // default.
        switch (type) {
            case 0:
                final AdOwner adOwner = (AdOwner) target;
                adOwner.handleResponse(new b6_2((c6_2) payload));
                break;
            default:
                final ServiceFacade serviceFacade = (ServiceFacade) target;

                // The engine is started first, and the worker-thread check, the initialization
                // check and handleAppInfo all run after that.
                serviceFacade.engine.ensureStarted();

                final MeasurementEngine engine = serviceFacade.engine;
                final zzq appInfo = (zzq) payload;

                engine.getScheduler().checkOnWorkerThread();
                engine.checkInitialized();
                // handleAppInfo is reached only after Checks.checkNotEmpty has run on appInfo.a.
                Checks.checkNotEmpty(appInfo.a);
                engine.handleAppInfo(appInfo);
        }
    }
}
