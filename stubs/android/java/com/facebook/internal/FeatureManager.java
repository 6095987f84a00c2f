package com.facebook.internal;

/**
 * Stands in for the Facebook SDK's FeatureManager, which is not rebuilt here: only the callback
 * through which a feature check reports whether a feature is enabled.
 */
public final class FeatureManager {
    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
