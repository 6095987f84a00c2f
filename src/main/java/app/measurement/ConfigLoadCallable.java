/*
 * Callable that binds the manager and key into a ConfigLookup and, on each call, returns it
 * wrapped in a new db_2.
 */
package app.measurement;

import java.util.concurrent.Callable;

import wb.db_2;

public final class ConfigLoadCallable implements Callable {
    public final MeasurementManager core;
    public final String key;

    public ConfigLoadCallable(MeasurementManager measurementManager, String str) {
        this.core = measurementManager;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MeasurementManager measurementManager = this.core;
        String str = this.key;
        return new db_2(new ConfigLookup(measurementManager, str));
    }
}
