/*
 * Callable that, on each call, wraps the manager's current k value in a new cb_2.
 */
package app.measurement;

import java.util.concurrent.Callable;

import wb.cb_2;

public final class AppInfoCallable implements Callable {
    public final MeasurementManager owner;

    public AppInfoCallable(MeasurementManager measurementManager) {
        this.owner = measurementManager;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MeasurementManager measurementManager = this.owner;
        return new cb_2(measurementManager.k);
    }
}
