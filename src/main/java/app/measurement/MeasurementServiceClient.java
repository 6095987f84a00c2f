/*
 * Binder client for the measurement service. It gives the base class the service's interface
 * descriptor and start action, and turns the service's IBinder into a MeasurementServiceIn_ for
 * callers.
 */
package app.measurement;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends fb.a_2 {

    public MeasurementServiceClient(Context context, Looper looper, fb.a_2.a_3 callbacks, fb.a_2.b_2 listener) {
        // Passes 93 and both callback objects to the base constructor.
        super(context, looper, 93, callbacks, listener);
    }

    @Override
    public final int i() {
        return 12451000;
    }

    @Override
    public final IInterface w(IBinder iBinder) {
        MeasurementServiceIn_ measurementServiceProxy;
        // A null binder yields null; an object found locally that implements MeasurementServiceIn_
        // is used directly, and any other binder is wrapped in a new MeasurementServiceProxy.
        if (iBinder == null) {
            measurementServiceProxy = null;
        } else {
            // queryLocalInterface returns a local object only when the service lives in this
            // process and registered under this same descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            measurementServiceProxy = queryLocalInterface instanceof MeasurementServiceIn_ ? (MeasurementServiceIn_) queryLocalInterface : new MeasurementServiceProxy(iBinder);
        }
        return measurementServiceProxy;
    }

    @Override
    public final String D() {
        // Must match the descriptor queried in w().
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String E() {
        return "com.google.android.gms.measurement.START";
    }
}
