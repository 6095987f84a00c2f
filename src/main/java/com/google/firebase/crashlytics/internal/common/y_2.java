/*
 * Callable that returns true and deletes the file when the one from the core's g.c.a() exists;
 * otherwise it returns true only for a non-null session from g.e() that g.j.c accepts.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

public final class y_2 implements Callable {
    public final x_2 a;

    public y_2(x_2 core) {
        this.a = core;
    }

    @Override
    public final Object call() throws Exception {
        // A present marker is consumed; otherwise the current session's data decides.
        p_2 reports = this.a.g;
        boolean markerExists = reports.c.a().exists();
        boolean result = true;
        if (!markerExists) {
            String session = reports.e();
            // A null session short-circuits before j.c is called.
            if (session == null || !reports.j.c(session)) {
                result = false;
            }
        } else {
            reports.c.a().delete();
        }
        return result;
    }
}
