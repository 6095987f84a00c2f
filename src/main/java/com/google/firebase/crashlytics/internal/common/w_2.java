/*
 * Runnable that calls x_2.a with the core and settings given at construction, and drops the
 * returned task result.
 */
package com.google.firebase.crashlytics.internal.common;

public final class w_2 implements Runnable {
    public final x_2 b;
    public final com.google.firebase.crashlytics.internal.settings.i_2 a;

    public w_2(x_2 core, com.google.firebase.crashlytics.internal.settings.i_2 settings) {
        this.b = core;
        this.a = settings;
    }

    @Override
    public final void run() {
        x_2.a(this.b, this.a);
    }
}
