package com.google.firebase.crashlytics.internal.common;

import com.almeren.client.util.PanelUserManager;

/**
 * Where a panel-user activation reports to: the emitter of the Single that asked for the panel
 * user.
 */
public final class EmitterActivationTarget implements PanelUserManager.ActivationTarget {
    public final Object emitter;

    public EmitterActivationTarget(Object emitter) {
        this.emitter = emitter;
    }
}
