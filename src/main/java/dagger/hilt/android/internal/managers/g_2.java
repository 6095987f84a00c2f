package dagger.hilt.android.internal.managers;

import builders.ServiceComponentBuilder;

/**
 * A service's component manager; its entry point gives the builder of the service component.
 */
public final class g_2 {
    private g_2() {
    }

    public interface a_2 {
        ServiceComponentBuilder getServiceComponentBuilder();
    }
}
