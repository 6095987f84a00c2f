/*
 * Returns the cookie string for the ad domain from the WebView CookieManager when flag tz.B2 is
 * on. It returns an empty string when the flag is off or no CookieManager is available.
 */
package app.ads;

import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.tz;

import java.util.concurrent.Callable;

public final class CookieCallable implements Callable {
    public final AdRequestHolder webViewHolder;

    @Override
    public Object call() throws Exception {
        if (fx.g().a(tz.B2).booleanValue()) {
            CookieManager cookieManager = AdServices.webViewUtils().d(webViewHolder.managerState.context);
            // CookieManager.getCookie can itself return null when no cookie is stored for that
            // domain.
            return cookieManager != null ? cookieManager.getCookie("googleads.g.doubleclick.net") : "";
        } else {
            return "";
        }
    }

    public CookieCallable(AdRequestHolder webViewHolder) {
        this.webViewHolder = webViewHolder;
    }
}
