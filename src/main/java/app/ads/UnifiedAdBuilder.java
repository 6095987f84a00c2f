/*
 * Builds an AdRequestService from the setter overrides of qx. Those setters store listeners,
 * options, an ad size and per-template callbacks in fields. t1 then passes all of these, along
 * with the constructor arguments, into a new AdRequestService. Each setter only overwrites its
 * field, so the last value set before t1 is the one used. Anything never set reaches the service
 * as null.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.a30;
import com.google.android.gms.internal.ads.d30;
import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.mx;
import com.google.android.gms.internal.ads.o80;
import com.google.android.gms.internal.ads.qx;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.w20;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzpl;

@com.google.android.gms.internal.ads.n1_2
public final class UnifiedAdBuilder extends qx {
    public final Context context;
    public final String adUnitId;
    public final o80 adRequestInfo;
    public final zzang versionInfo;
    /**
     * Both maps are keyed by custom template ID, and a4 adds the same ID to each of them in one
     * call.
     */
    public maps.KeyValueMap<String, d30> customTemplateCallbacks;
    public maps.KeyValueMap<String, a30> nativeAdCallbacks;
    public zzpl nativeAdOptions;
    public g30 adOptions;
    public w20 nativeAdListener;
    public t20 appInstallAdListener;
    public zzjn adSize;
    public jx adListener;
    public iy onAdLoadedListener;
    public i30 contentAdListener;
    public PublisherAdViewOptions publisherAdViewOptions;
    /**
     * This object is not read here; t1 passes it on to AdRequestService as it is.
     */
    public final AdRequestParams dependencies;

    public UnifiedAdBuilder(Context context, String adUnitId, o80 adRequestInfo, zzang versionInfo, AdRequestParams dependencies) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequestInfo = adRequestInfo;
        this.versionInfo = versionInfo;
        // The maps start empty here, so a4 can add to them at once, and t1 passes empty maps when
        // no template was ever registered.
        this.customTemplateCallbacks = new maps.KeyValueMap<>();
        nativeAdCallbacks = new maps.KeyValueMap<>();
        this.dependencies = dependencies;
    }

    @Override
    public final void L0(iy listener) {
        onAdLoadedListener = listener;
    }

    @Override
    public final void L2(t20 listener) {
        this.appInstallAdListener = listener;
    }

    @Override
    public final void O0(jx listener) {
        this.adListener = listener;
    }

    @Override
    public final void P3(w20 listener) {
        this.nativeAdListener = listener;
    }

    @Override
    public final void Q2(PublisherAdViewOptions options) {
        publisherAdViewOptions = options;
    }

    @Override
    public final void Q3(i30 listener) {
        this.contentAdListener = listener;
    }

    @Override
    public final void S1(zzpl options) {
        nativeAdOptions = options;
    }

    @Override
    public final void a4(String templateId, d30 customTemplateCallback, a30 nativeCallback) {
        // TextUtils.isEmpty treats null and "" the same way, so both throw before either map is
        // changed.
        if (TextUtils.isEmpty(templateId)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        this.customTemplateCallbacks.put(templateId, customTemplateCallback);
        nativeAdCallbacks.put(templateId, nativeCallback);
    }

    /**
     * The options and the size are stored together as a pair, so each call replaces both.
     */
    @Override
    public final void m4(g30 options, zzjn size) {
        this.adOptions = options;
        this.adSize = size;
    }

    /**
     * Each call returns a new AdRequestService built from the field values at that moment.
     * Listeners and options that were never set are passed as null.
     */
    @Override
    public final mx t1() {
        return new AdRequestService(context, adUnitId, adRequestInfo, versionInfo, adListener, appInstallAdListener, contentAdListener, nativeAdListener, customTemplateCallbacks, nativeAdCallbacks, nativeAdOptions, onAdLoadedListener, dependencies, adOptions, adSize, publisherAdViewOptions);
    }
}
