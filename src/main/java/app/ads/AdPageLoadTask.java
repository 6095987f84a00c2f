/*
 * Loads a single ad taken from a JSON array of ads on whatever thread calls call(), and returns
 * its result. It builds a child AdController that inherits the parent's unset state and its
 * settings. The chosen ad is wrapped as a one-element ads payload inside a copy of the original
 * request. The child's tracker is tagged with the requested count and the index, and the task then
 * blocks on the child's result future. An index past the end of the array yields null instead.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.c6_2;
import com.google.android.gms.internal.ads.g00;
import com.google.android.gms.internal.ads.i10;
import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzjj;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdPageLoadTask implements Callable {
    public final AdController controller;

    /**
     * Zero-based position in ads of the single ad this task loads.
     */
    public final int index;

    public final JSONArray ads;

    /**
     * Total number of ads requested; it is only reported to the tracker and never checked against
     * ads.length().
     */
    public final int adCount;

    /**
     * The request whose parameters are copied for the child load.
     */
    public final c6_2 request;

    public AdPageLoadTask(AdController controller, int index, JSONArray ads, int adCount, c6_2 request) {
        this.controller = controller;
        this.index = index;
        this.ads = ads;
        this.adCount = adCount;

        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        // An out-of-range index returns null before any controller is created; for example, index
        // 3 with an array of 3 ads.
        if (index >= ads.length()) {
            return null;
        }

        // Gives the payload the shape of a full response holding one ad: index 1 of [A,B,C]
        // becomes {"ads":[B]}.
        final JSONArray array = new JSONArray();
        array.put(ads.get(index));

        final JSONObject object = new JSONObject();
        object.put("ads", array);

        // A fresh controller per ad keeps this load's state object apart from the parent's and
        // from other tasks' controllers.
        final AdController controller2 = new AdController(
                controller.state.context,
                controller.delegate,
                controller.state.adSize,
                controller.state.adUnitId,
                controller.adapterFactory,
                controller.state.versionInfo,
                true
        );

        // Settings missing on the new controller are taken over from this one
        if (controller2.state.adClickListener == null) {
            // Only null fields are filled, so anything the constructor already set on the child is
            // kept; the copied listeners and options are the same objects the parent holds, shared
            // by reference.
            controller2.state.adClickListener = controller.state.adClickListener;
        }

        if (controller2.state.adImpressionListener == null) {
            controller2.state.adImpressionListener = controller.state.adImpressionListener;
        }

        if (controller2.state.customTemplateListeners == null) {
            controller2.state.customTemplateListeners = controller.state.customTemplateListeners;
        }

        if (controller2.state.customClickListeners == null) {
            controller2.state.customClickListeners = controller.state.customClickListeners;
        }

        if (controller2.state.nativeAdOptions == null) {
            controller2.state.nativeAdOptions = controller.state.nativeAdOptions;
        }

        if (controller2.state.templateIds == null) {
            controller2.state.templateIds = controller.state.templateIds;
        }

        if (controller2.state.videoOptions == null) {
            controller2.state.videoOptions = controller.state.videoOptions;
        }

        if (controller2.state.correlator == null) {
            controller2.state.correlator = controller.state.correlator;
        }

        if (controller2.state.instreamAdConfig == null) {
            controller2.state.instreamAdConfig = controller.state.instreamAdConfig;
        }

        if (controller2.state.adListener == null) {
            controller2.state.adListener = controller.state.adListener;
        }

        if (controller2.state.appEventListener == null) {
            controller2.state.appEventListener = controller.state.appEventListener;
        }

        // adSize was already passed to the constructor, so this copy only takes effect if the
        // child's state still holds null here.
        if (controller2.state.adSize == null) {
            controller2.state.adSize = controller.state.adSize;
        }

        if (controller2.state.lastRequest == null) {
            controller2.state.lastRequest = controller.state.lastRequest;
        }

        if (controller2.state.requestedSizes == null) {
            controller2.state.requestedSizes = controller.state.requestedSizes;
        }

        // prepare() runs after the state copy and before applySettings and loadAd, so it sees the
        // inherited listeners and options.
        controller2.prepare();

        controller2.applySettings(controller.settings);

        final g00 tracker = controller2.tracker;

        final int numAdsRequested = adCount;
        final int adIndex = index;

        // Values are stored as strings; for the third of five requested ads, these are
        // num_ads_requested "5" and ad_index "2".
        tracker.d("num_ads_requested", String.valueOf(numAdsRequested));
        tracker.d("ad_index", String.valueOf(adIndex));

        final zzaef r = request.a;

        // The original extras are copied into a new Bundle when present, so adding _ad leaves the
        // parent request's bundle unchanged. With no extras, an empty bundle is used.
        final Bundle extras = r.c.c != null ? new Bundle(r.c.c) : new Bundle();
        extras.putString("_ad", object.toString());

        // Rebuilds the nested request field by field; it is identical except that the extras now
        // carry this ad's payload.
        final zzjj j = new zzjj(
                r.c.a,
                r.c.b,
                extras,
                r.c.d,
                r.c.e,
                r.c.o,
                r.c.s,
                r.c.z,
                r.c.A,
                r.c.B,
                r.c.C,
                r.c.D,
                r.c.E,
                r.c.F,
                r.c.G,
                r.c.H,
                r.c.I,
                r.c.J
        );

        // Rebuilds the outer request around the new nested one. Two fields are wrapped in fresh
        // ja_2 instances, and one argument is the constant 1 rather than a field of r, so the
        // child request also differs there.
        final a2_2 a = new a2_2(
                r.b,
                j,
                r.d,
                r.e,
                r.o,
                r.s,
                r.A,
                r.B,
                r.C,
                r.D,
                r.F,
                r.R,
                r.G,
                r.H,
                r.I,
                r.J,
                r.K,
                r.L,
                r.M,
                r.N,
                r.O,
                r.P,
                r.Q,
                r.T,
                r.U,
                r.a0,
                r.V,
                r.W,
                r.X,
                r.Y,
                new ja_2(r.Z),
                r.b0,
                r.c0,
                r.d0,
                r.e0,
                r.f0,
                r.g0,
                r.h0,
                r.i0,
                r.m0,
                new ja_2(r.z),
                r.n0,
                r.o0,
                r.p0,
                1,
                r.r0,
                r.s0,
                r.t0,
                r.u0
        );

        // Starts the child load with the rebuilt request and the tracker tagged above.
        controller2.loadAd(a, controller2.tracker);

        // Blocks until the child's result future yields a value, which is cast to i10; any
        // exception from get() propagates out of call().
        final i10 result = (i10)controller2.resultFuture.get();

        return result;
    }
}
