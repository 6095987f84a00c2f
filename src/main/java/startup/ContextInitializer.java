package startup;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Registers the time-zone rules that ThreeTen ships (its TZDB.dat) when the first zone is looked
 * up, so that start-up does not pay for reading them.
 */
public final class ContextInitializer extends ZoneRulesInitializer {
    public final Context context;

    public ContextInitializer(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        ZoneRulesProvider.registerProvider(new TzdbZoneRulesProvider());
    }
}
