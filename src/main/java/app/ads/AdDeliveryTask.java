/*
 * Defers delivery of one ad response: run() wraps the stored c6_2 in a new b6_2 and passes it to
 * the controller's handleResponse. Being a Runnable, it can be handed to any executor or handler.
 */
package app.ads;

import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.c6_2;

public final class AdDeliveryTask implements Runnable {
    public final AdController controller;

    public final c6_2 response;

    public AdDeliveryTask(AdController controller, c6_2 response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public final void run() {
        controller.handleResponse(new b6_2(response));
    }
}
