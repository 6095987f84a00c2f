package scheduling;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

/**
 * The daily jobs talk to the SDK's server, so they wait for a network.
 */
public final class WorkRequestConfigurer {
    private WorkRequestConfigurer() {
    }

    public static void configure(PeriodicWorkRequest.Builder builder) {
        builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
    }
}
