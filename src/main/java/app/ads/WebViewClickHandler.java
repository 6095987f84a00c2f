/*
 * Handles a click reported by an hd_2 web view, using the y80 listener when present and the c90
 * listener otherwise. When the chosen listener's H() is false, the wrapped view goes to z() and
 * the tracker's viewController gets k(). When H() is true, the web view's own OnClickListener runs
 * instead. A RemoteException from either listener is swallowed.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.c90;
import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.y80;

import java.util.Map;

public final class WebViewClickHandler implements oa.d0_2 {
    public final y80 adListener;
    public final c90 contentListener;
    public final AdViewHolder clickTracker;

    @Override
    public void zza(Object webView, Map map) {
        View view = ((hd_2) webView).getView();
         // The map argument is never read; without a view there is nothing to wrap or click.
         if (view == null) {
            return;
        }
        try {
             if (adListener != null) {
                 if (!adListener.H())
                 {
                     adListener.z(new nb.d_2<>(view));
                     clickTracker.viewController.k();
                 } else {
                     final View.OnClickListener onClickListener = ((hd_2) webView).getOnClickListener();
                     // If the web view has no OnClickListener, the click is dropped.
                     if (onClickListener != null) onClickListener.onClick(((hd_2) webView).getView());
                 }
             } else if (contentListener != null) {
                 if (!contentListener.H())
                 {
                     contentListener.z(new nb.d_2<>(view));
                     clickTracker.viewController.k();
                 } else {
                     final View.OnClickListener onClickListener = ((hd_2) webView).getOnClickListener();
                     if (onClickListener != null) onClickListener.onClick(((hd_2) webView).getView());
                 }
             }
        } catch (RemoteException ignored) {
        }
    }

    public WebViewClickHandler(y80 adListener, AdViewHolder clickTracker, c90 contentListener) {
        this.adListener = adListener;
        this.clickTracker = clickTracker;
        this.contentListener = contentListener;
    }
}
