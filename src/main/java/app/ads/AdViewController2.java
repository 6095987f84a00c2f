/*
 * Keeps the mutable state of one ad slot and tracks where its view sits on screen. The constructor
 * may record an id list in the report config, builds an AdViewSwitcher only when the size flags
 * allow it, and creates a task limiter and a throttler. Layout and scroll callbacks both run
 * updatePosition, which sends changed coordinates to the response's I0() object and clears the top
 * or bottom visibility flag when the view's visible edges differ from the content root's. stopAd
 * and destroyAd release the loaded response and cancel pending work.
 */
package app.ads;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.d30;
import com.google.android.gms.internal.ads.f4_2;
import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.wz;
import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.z8_2;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzlu;
import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zzpl;

import collection.SimpleMap;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds the state of an ad view and tracks its position on screen.
 */
@com.google.android.gms.internal.ads.n1_2
final
public class AdViewController2 implements ViewTreeObserver.OnGlobalLayoutListener,ViewTreeObserver.OnScrollChangedListener {
    public g30 adRequestInfo;

    public b6_2 adResponse;

/**
 * Current scheduled task, cancelled in stopAd.
 */
    public q6_2 pendingTask;

    public zzjn adSize;

    /**
     * Unique ID of this instance.
     */
    public final String instanceId;

    public w7_2 pendingTimeout;

    /**
     * Last reported position of the view.
     */
    public int lastX = -1;
    public int lastY = -1;

    /**
     * Top and bottom visibility of the web-view.
     */
    public boolean isTopVisible = true;
    public boolean isBottomVisible = true;

    /**
     * True once a scroll has been seen.
     */
    public boolean hasScrolled = false;

    public f4_2 adRequestParams;

public SimpleMap<String, d30> eventMap;
    public String adUnitPath;
    public String adUnitId;
    public AdViewSwitcher webView;
public  List<Integer> adSignalIds;
   public  zzpl adSizeParcel;
   public zzlu adParamsParcel;
public   List<String> adTargetingKeys;
    public  zzmu adOptionsParcel;
    public final com.google.android.gms.internal.ads.xq taskLimiter;
    public  z8_2 throttler;
    public final Context context;
    public final zzang adVersion;
    public com.google.android.gms.internal.ads.l00 adLoadOptions;
    public com.google.android.gms.internal.ads.c6_2 adListener;
    public com.google.android.gms.internal.ads.t20 adClickListener;
    public com.google.android.gms.internal.ads.cy adNativeListener;
    public com.google.android.gms.internal.ads.i30 adMediaListener;
    public com.google.android.gms.internal.ads.gx adInterstitialListener;
    public com.google.android.gms.internal.ads.iy adDisplayListener;
    public com.google.android.gms.internal.ads.jx adRewardListener;
public com.google.android.gms.internal.ads.n6_2 adRequestState;
    public  com.google.android.gms.internal.ads.zx adSignalListener;
    public com.google.android.gms.internal.ads.a4_2 adTrackingParams;
    public com.google.android.gms.internal.ads.d6_2 adLoaderListener;
    public com.google.android.gms.internal.ads.w20 adImpressionListener;
    public android.view.View adView;
    public int visibilityState;
public boolean isLoading;
  public java.util.HashSet<com.google.android.gms.internal.ads.d6_2> listeners;
public SimpleMap<String, com.google.android.gms.internal.ads.a30> nativeAdMap;

    public AdViewController2(
            Context context,
            zzjn adSize,
            String adUnitId,
            zzang adVersion) {
        tz.a(context);

        // When a config is available, store the joined id list under key "e".
        if (AdServices.instance().getReportConfig() != null) {
            List<String> pets = tz.c();

            // A nonzero b is appended to the list, so if tz.c() returns an empty list and b is 0,
            // the config is left untouched by the isEmpty check below.
            if (adVersion.b != 0) {
                pets.add(Integer.toString(adVersion.b));
            }

            wz config = AdServices.instance().getReportConfig();
            Objects.requireNonNull(config);
            if (!pets.isEmpty()) {
                config.b.put("e", TextUtils.join(",", pets));
            }
        }

        this.instanceId = UUID.randomUUID().toString();
// The view wrapper exists only when neither d nor z is set; otherwise webView stays null and
// updatePosition returns at once.
if(!adSize.d && !adSize.z) {
    this.webView = new  AdViewSwitcher(context, adUnitId, adVersion.a, this, this);
    this.webView.setMinimumWidth(adSize.o);
    this.webView.setMinimumHeight(adSize.c);
    // The wrapper starts invisible, with minimum width o and minimum height c taken from the size.
    this.webView.setVisibility(View.INVISIBLE);
}
else{
    this.webView=null;
}
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.context = context;
        // A visibilityState of 0 is what isStateIdle reports as idle, and 1 is what isStateShowing
        // reports as showing.
        this.visibilityState = 0;
        this.adVersion = adVersion;
        this.adRequestState = null;
        this.adView = null;
        this.adResponse = null;
        this.adRequestInfo = null;
        this.adInterstitialListener = null;
        this.adClickListener = null;
        this.adSignalListener = null;
        this.adRewardListener = null;
        this.adMediaListener = null;
        this.adNativeListener = null;
        this.isLoading = false;
        this.listeners = null;
        this.nativeAdMap = null;
        // The limiter gets a callback bound to this controller, and reportView forwards views to
        // the limiter's b member.
        this.taskLimiter = new xq(new ControllerCallback(this));
        this.throttler = new z8_2(200L);
        this.eventMap = new SimpleMap<>();
    }

    /**
     * Reports the given view, if the flag is enabled.
     * @param view the view to report
     */
    public final void reportView(View view)
    {
        kz flag = tz.F1;

        // When the F1 flag reads false, the view is not reported.
        if (!fx.g().a(flag).booleanValue()) {
            return;
        }

        // If b is null, the view is dropped without error.
        if (taskLimiter.b != null) {
            taskLimiter.b.a(view);
        }
    }

    /**
     * Re-checks the view position on layout changes.
     */
    @Override public void onGlobalLayout() {
        updatePosition(false);
    }

    /**
     * Re-checks the view position (throttled) and records that a scroll happened.
     */
    @Override public void onScrollChanged() {
        // hasScrolled is set after the position check, so it is still false while the first scroll
        // is being handled.
        updatePosition(true);
        hasScrolled = true;
    }

    /**
     * Updates the position of the ad {@link View}.
     */
    public final void updatePosition(boolean throttleEnabled) {
        if (webView == null) {
            return;
        }

        final b6_2 ad = adResponse;
        // With no response, no b, or no I0() object, there is nothing to notify, so neither the
        // coordinates nor the visibility flags change.
        if (ad == null || ad.b == null || ad.b.I0() == null) {
            return;
        }

        // Only scroll-driven calls go through the throttler; when a() returns false the whole
        // update is skipped, while layout-driven calls always proceed.
        if (throttleEnabled && !throttler.a()) {
            return;
        }

        if (adResponse.b.I0().E()) {
            final int[] xy = new int[2];
            webView.getLocationOnScreen(xy);

            fx.b();
            // Each screen coordinate is passed through j9.f before it is compared or stored.
            final int x = j9.f(context, xy[0]);
            fx.b();
            final int y = j9.f(context, xy[1]);
            // Only changes are forwarded. lastX and lastY start at -1, so the first reading is
            // sent unless both converted values are -1.
            if (x != lastX || y != lastY) {
                lastX = x;
                lastY = y;
                // The third argument is true for layout-driven updates and false for scroll-driven
                // ones.
                adResponse.b.I0().j(
                        lastX, lastY, !throttleEnabled);
            }
        }

        final View ad_container = webView;
        View sibling_view;
        // The wrapper's visible rectangle is compared with the window's content root view.
        if (ad_container!= null
                && (sibling_view = ad_container.getRootView()
                .findViewById(android.R.id.content)) != null) {
            final Rect ad_rec = new Rect();
            final Rect sib_rec = new Rect();

            webView.getGlobalVisibleRect(ad_rec);
            sibling_view.getGlobalVisibleRect(sib_rec);

            // These flags only ever become false here and this class never sets them back to true.
            // For example, a view whose visible top is 300 while the content root's is 0 clears
            // isTopVisible.
            if (ad_rec.top != sib_rec.top) {
                isTopVisible = false;
            }
            if (ad_rec.bottom != sib_rec.bottom) {
                isBottomVisible = false;
            }
        }
    }

    public final void destroyAd() {
        try {
            // A response whose p is null has nothing to destroy, and a RemoteException from
            // destroy() is swallowed, so this method never throws it.
            if (this.adResponse != null && this.adResponse.p != null) {
                this.adResponse.p.destroy();
            }
        } catch (RemoteException e) {
            // ignored
        }

    }

public final boolean isStateIdle()
{
    return visibilityState == 0;
}
public final boolean isStateShowing()
{
    return visibilityState == 1;
}
    public final void stopAd(boolean passOut) {
        // Loading is stopped only while the state is idle; in any other state the response keeps
        // running, and only pending work is cancelled.
        if (this.visibilityState == 0 && this.adResponse != null && adResponse.b != null) {
            this.adResponse.b.stopLoading();
        }

        if(this.pendingTask!=null)
        {
            pendingTask.cancel();
        }
        if(this.pendingTimeout!=null)
        {
            pendingTimeout.cancel();
        }
        // With passOut, the response is dropped, so later updatePosition calls return early until
        // a new response is assigned.
        if (passOut) {
            this.adResponse = null;
        }

    }
}
