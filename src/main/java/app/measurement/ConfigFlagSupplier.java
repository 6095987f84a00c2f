/*
 * Stateless singleton FlagSupplier whose get() returns the current j0() value from the measurement
 * flag source on every call.
 */
package app.measurement;

public final class ConfigFlagSupplier implements FlagSupplier {
    public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

    @Override // app.measurement.FlagSupplier
    public final Object get() {
        ConfigFlagContext flagContext = ConfigFlags.c;
        return com.google.android.gms.internal.measurement.i_2.b.zza().j0();
    }
}
