/*
 * Holds the parts used to start crash reporting, and runs the settings-driven startup step. x_2.a
 * creates the file of marker e, installs a u_2 built from the core on the exception handler, then
 * returns either a failure when the settings disable collection or the result of g.g. In every
 * path the finally block calls b. b passes m a callable that deletes the marker file and returns
 * whether the deletion worked.
 */
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import async.TaskResult;
import async.TaskResults;

import config.SettingsProvider;

import events.EventLogger;

import files.MarkerFile;

import handlers.ExceptionHandler;

import platform.AppInstance;

import sessions.SessionHandler;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class x_2 {
    public MarkerFile f;
    public final Context a;
    public final EventLogger n;
    public final ExceptionHandler j;
    public final g0_2 h;
    public MarkerFile e;
    public final j0_2 c;
    public final SessionHandler k;
    public final ExecutorService l;
    public final long d;
    public final c0_2 b;
    public p_2 g;
    public final SettingsProvider i;
    public final e_2 m;

    /**
     * ensureActive is called on the app before its context is read; d records the construction
     * time in milliseconds, and m is built over the given executor.
     */
    public x_2(AppInstance app, g0_2 idManager, EventLogger eventLogger, c0_2 dataStore, ExceptionHandler exceptionHandler, SessionHandler sessionHandler, SettingsProvider settingsProvider, ExecutorService executorService) {
        this.b = dataStore;
        app.ensureActive();
        this.a = app.context;
        this.h = idManager;
        this.n = eventLogger;
        this.j = exceptionHandler;
        this.k = sessionHandler;
        this.l = executorService;
        this.i = settingsProvider;
        this.m = new e_2(executorService);
        this.d = System.currentTimeMillis();
        this.c = new j0_2();
    }

    public static TaskResult a(x_2 core, com.google.firebase.crashlytics.internal.settings.i_2 settings) {
        TaskResult<Void> result;
        core.m.a();
        MarkerFile initMarker = core.e;
        try {
            // A failed create is ignored, so startup goes on without the marker file.
            initMarker.getFile().createNewFile();
        } catch (IOException ignored) {
        }
        try {
            // The handler is installed before the settings check, so it stays installed even when
            // collection turns out to be disabled.
            core.j.setHandler(new u_2(core));
            com.google.firebase.crashlytics.internal.settings.f_2 settingsData = (com.google.firebase.crashlytics.internal.settings.f_2) settings;
            // When this settings flag is false, the result is a failed task carrying a
            // RuntimeException, and g is not used.
            if (!settingsData.b().b.a) {
                result = TaskResults.forFailure(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
            } else {
                // Send pending reports first unless there are none, then submit with the settings' result.
                p_2 reports = core.g;
                boolean booleanValue = true;
                reports.e.a();
                if (!reports.f()) {
                    try {
                        // Errors from c are swallowed, so the final g call still runs and decides
                        // the result.
                        reports.c(booleanValue, settingsData);
                    } catch (Exception ignored) {
                    }
                }
                result = core.g.g(settingsData.i.get().a);
            }
        } catch (Exception e) {
            // Any exception from the handler install or the report calls becomes a failed result
            // instead of being thrown.
            result = TaskResults.forFailure(e);
        } finally {
            // Runs on every path, including failures, so deletion of the marker file is always
            // requested.
            core.b();
        }
        return result;
    }

    public final void b() {
        m.b(new Callable() {
            @Override
            public final Object call() throws Exception {
                Boolean delete;
                try {
                    // A deletion error is returned as false instead of being thrown.
                    delete = x_2.this.e.getFile().delete();
                } catch (Exception ignored) {
                    delete = Boolean.FALSE;
                }
                return delete;
            }
        });
    }
}
