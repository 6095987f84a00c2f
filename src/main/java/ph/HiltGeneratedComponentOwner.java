package ph;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An Android class that owns a generated component: Hilt's GeneratedComponentManager.
 */
public interface HiltGeneratedComponentOwner extends GeneratedComponentManager<Object> {
}
