package com.google.firebase.crashlytics.internal.common;

import com.almeren.client.util.PanelUserManager;

/**
 * Where a panel-user activation reports: a holds the emitter of the Single that waits for the
 * activated panel user.
 */
public final class p0_2 implements PanelUserManager.ActivationTarget {
    public final Object a;

    public p0_2(Object emitter) {
        this.a = emitter;
    }
}
