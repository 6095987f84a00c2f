/*
 * Shared singleton that reports exceptions to the movement SDK as error-level events and also
 * supplies a flag value. reportException drops UnreportedException and IllegalAccessException. For
 * any other exception it builds a new event manager for each report from the SDK's internal state
 * and sends one event with the current time, the message and the exceptions extracted from it.
 */
package app.views;

import android.content.Context;
import android.graphics.Path;

import com.ixtaren.api.PilgrimException;
import com.ixtaren.api.types.events.EventLevel;
import com.ixtaren.api.types.events.PilgrimEvent;
import com.ixtaren.internal.util.FsLog;
import com.ixtaren.movement.MovementSdk;
import com.ixtaren.pilgrim.PilgrimErrorReporter;
import com.ixtaren.pilgrim.PilgrimEventManager;
import com.google.android.gms.internal.measurement.i_2;

import app.measurement.FlagSupplier;

import errors.UnreportedException;

import graphics.AndroidShapePath;
import graphics.ShapePath;

import markers.Marker;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import z8.Requests;

public final class SdkErrorReporter implements PilgrimErrorReporter, FlagSupplier {
    public static final Marker resumeToken = new Marker("RESUME_TOKEN");
    public static final SdkErrorReporter instance = new SdkErrorReporter();

    /**
     * Returns a fresh Android Path wrapped in AndroidShapePath on each call, so no path is shared
     * between callers.
     */
    public static final ShapePath createPath() {
        return new AndroidShapePath(new Path());
    }

    @Override
    public final void reportException(Exception exc) {
        if (!(exc instanceof UnreportedException) && !(exc instanceof IllegalAccessException) && MovementSdk.Companion.isInitialized$pilgrimsdk_library_release()) {
            com.ixtaren.internal.pilgrim.a_2 pilgrim = com.ixtaren.internal.pilgrim.a_2.p;
            Intrinsics.c(pilgrim);
            Context context = pilgrim.a;
            Requests requests = Requests.d;
            // If the Requests field read above is unset, this throws a NullPointerException with
            // this message and nothing is reported.
            Objects.requireNonNull(requests, "Requests instance was not set via Requests.init before calling");
            Intrinsics.c(requests);
            PilgrimEventManager pilgrimEventManager = new PilgrimEventManager(context, pilgrim, pilgrim, requests);
            long currentTimeMillis = System.currentTimeMillis();
            EventLevel eventLevel = EventLevel.ERROR;
            String message = exc.getMessage();
            List<PilgrimException> exceptions = PilgrimEventManager.Companion.extractExceptions(exc);
            pilgrimEventManager.report(new PilgrimEvent(currentTimeMillis, eventLevel, message, exceptions));
        } else if (!MovementSdk.Companion.isInitialized$pilgrimsdk_library_release()) {
            FsLog.d("PilgrimErrorReporter", "Cannot submit an event, SDK not initialized");
        }
    }

    @Override
    public final Object zza() {
        // The (int) cast narrows the returned number, and the result is autoboxed to Integer.
        return ((int) i_2.b.zza().E0());
    }
}
