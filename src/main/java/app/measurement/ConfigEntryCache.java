/*
 * Cache whose a(key) method computes a missing entry. It has the manager load or refresh the key's
 * configuration, then returns that key's wb.u0_2 from a snapshot of the manager's j map.
 */
package app.measurement;

import java.util.LinkedHashMap;

public final class ConfigEntryCache extends e0.e_2 {
    public final MeasurementManager owner;

    public ConfigEntryCache(MeasurementManager measurementManager) {
        super(20);
        this.owner = measurementManager;
    }

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        fb.i_2.g(str);
        MeasurementManager measurementManager = this.owner;
        measurementManager.i();
        fb.i_2.g(str);
        // Keys that the manager's u() rejects produce null, and nothing is loaded for them.
        if (!measurementManager.u(str)) {
            return null;
        }
        // With no non-null cached h value the manager calls n(key); otherwise o(key, value)
        // receives the cached value.
        if (!measurementManager.h.containsKey(str) || measurementManager.h.getOrDefault(str, null) == null) {
            measurementManager.n(str);
        } else {
            measurementManager.o(str, (wb.g3_2) measurementManager.h.getOrDefault(str, null));
        }
        e0.e_2 entryCache = measurementManager.j;
        LinkedHashMap linkedHashMap;
        // The map is copied while holding j's lock, and the lookup then reads the copy.
        synchronized (entryCache) {
            linkedHashMap = new LinkedHashMap<>(entryCache.a);
        }
        return (wb.u0_2) linkedHashMap.get(str);
    }
}
