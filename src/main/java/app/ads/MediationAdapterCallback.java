/*
 * Calls the AFMA_getAdapterLessMediationAd function on the given h70 with the request's field a.
 * If that call throws, the request's field b goes to q2_2.o.a instead.
 */
package app.ads;

import com.google.android.gms.internal.ads.h70;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.za;

public final class MediationAdapterCallback implements za {
    /**
     * Always an s2_2, stored as Object and cast in a().
     */
    public final Object adapterRequest;

    @Override
    public void a(Object ibinder) {
        try {
            ((h70) ibinder).d("AFMA_getAdapterLessMediationAd", ((s2_2) adapterRequest).a);
        } catch (Exception ex) {
            q2_2.o.a(((s2_2) adapterRequest).b);
        }
    }

    public MediationAdapterCallback(s2_2 adapterRequest) {
        this.adapterRequest = adapterRequest;
    }
}
