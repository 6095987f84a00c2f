package com.google.firebase.crashlytics.internal.common;

import com.almeren.client.util.PanelUserManager;

/**
 * Where a panel-user activation reports to: the emitter of the Single that asked for the panel
 * user.
 */
public final class p0_2 implements PanelUserManager.ActivationTarget {
    public final Object a;

    public p0_2(Object emitter) {
        this.a = emitter;
    }
}
