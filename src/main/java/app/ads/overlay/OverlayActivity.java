/*
 * Runs an overlay hosted in an Activity, driven by the AdOverlayInfoParcel it is given. On
 * creation (w) it notifies listeners and launches the parcel's zzc target through IntentLauncher,
 * finishing the activity if nothing can be launched. The hasResumed flag makes the second onResume
 * finish the activity, and the flag survives recreation through the saved bundle. Pause, destroy
 * and e each call notifyFinished once the activity is finishing.
 */
package app.ads.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.ow;

import app.ads.AdServices;
import wrapper.ObjectHandle;

@n1_2
public final class OverlayActivity extends com.google.android.gms.internal.ads.m_2 {

    public AdOverlayInfoParcel adOverlayInfo;

    public Activity activity;
    public boolean hasResumed = false;
    public boolean finishNotified = false;

    public OverlayActivity(Activity activity, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.adOverlayInfo = adOverlayInfoParcel;
        this.activity = activity;
    }

    /**
     * Synchronized and guarded by finishNotified, so several finishing callbacks, such as onPause
     * followed by onDestroy, report onOverlayFinished only once. The flag is set even when there
     * is no listener.
     */
    public final synchronized void notifyFinished() {
        if (!this.finishNotified) {
            OverlayLifecycleListener overlayLifecycleListener = this.adOverlayInfo.c;
            if (overlayLifecycleListener != null) {
                overlayLifecycleListener.onOverlayFinished();
            }
            this.finishNotified = true;
        }
    }

    @Override
    public final void P1() throws RemoteException {
    }

    @Override
    public final boolean Q0() throws RemoteException {
        return false;
    }

    @Override
    public final void R3() throws RemoteException {
    }

    @Override
    public final void W2() throws RemoteException {
    }

    @Override
    public final void X0(int requestCode, int resultCode, Intent intent) throws RemoteException {
    }

    @Override
    public final void e() throws RemoteException {
        if (this.activity.isFinishing()) {
            notifyFinished();
        }
    }

    @Override
    public final void f3(ObjectHandle handle) throws RemoteException {
    }

    @Override
    public final void g() throws RemoteException {
    }

    @Override
    public final void onDestroy() throws RemoteException {
        if (this.activity.isFinishing()) {
            notifyFinished();
        }
    }

    @Override
    public final void onPause() throws RemoteException {
        OverlayLifecycleListener overlayLifecycleListener = this.adOverlayInfo.c;
        if (overlayLifecycleListener != null) {
            overlayLifecycleListener.onPause();
        }
        if (this.activity.isFinishing()) {
            notifyFinished();
        }
    }

    @Override
    public final void onResume() throws RemoteException {
        // The first resume only records itself. A later resume, for example when the user returns
        // from the launched intent, finishes the activity instead.
        if (this.hasResumed) {
            this.activity.finish();
            return;
        }
        this.hasResumed = true;
        OverlayLifecycleListener overlayLifecycleListener = this.adOverlayInfo.c;
        if (overlayLifecycleListener != null) {
            overlayLifecycleListener.onResume();
        }
    }

    @Override
    public final void v(Bundle bundle) throws RemoteException {
        // Saved so that w can recognise a recreated activity that had already resumed and finish
        // it instead of launching again.
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.hasResumed);
    }

    @Override
    public final void w(Bundle bundle) {
        boolean alreadyResumed = bundle != null
                ? bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false)
                : false;
        AdOverlayInfoParcel adOverlayInfoParcel = this.adOverlayInfo;
        // A missing info parcel, or a restored bundle with hasResumed set to true, ends the
        // activity with no listener calls and no launch.
        if (adOverlayInfoParcel == null || alreadyResumed) {
            this.activity.finish();
            return;
        }
        // Listener notifications happen only on a fresh start; a recreated activity skips them but
        // still launches below.
        if (bundle == null) {
            ow adListener = adOverlayInfoParcel.b;
            if (adListener != null) {
                adListener.k();
            }
            // The extra defaults to true, so onOverlayShown is skipped only when the intent
            // explicitly sets shouldCallOnOverlayOpened to false.
            if (this.activity.getIntent() != null
                    && this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true)) {
                OverlayLifecycleListener overlayLifecycleListener = this.adOverlayInfo.c;
                if (overlayLifecycleListener != null) {
                    overlayLifecycleListener.onOverlayShown();
                }
            }
        }
        IntentLauncher intentLauncher = AdServices.getInstance().intentLauncher;
        Activity activity = this.activity;
        AdOverlayInfoParcel adOverlayInfoParcel2 = this.adOverlayInfo;
        // Field A is passed as the launch callback. A false result, such as from a null zzc or an
        // unparsable component, finishes the activity.
        if (IntentLauncher.launchAdOverlay(activity, adOverlayInfoParcel2.a, adOverlayInfoParcel2.A)) {
            return;
        }
        this.activity.finish();
    }
}
