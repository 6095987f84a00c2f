/*
 * Callable that runs a.a() on the facade's engine, passes the engine's client to
 * MeasurementEngine.J, then returns the client's M(key) result; exceptions propagate to whoever
 * calls call().
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class RemoteFetchCallable implements Callable {
    public final ServiceFacade owner;
    public final String key;

    public RemoteFetchCallable(ServiceFacade serviceFacade, String str) {
        this.owner = serviceFacade;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.owner.a.a();
        MeasurementClient measurementClient = this.owner.a.c;
        MeasurementEngine.J(measurementClient);
        return measurementClient.M(this.key);
    }
}
