/*
 * Runnable that hands the stored callback holder to z() on the dynamite service runtime's w()
 * component, on whichever thread runs the task.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallbackTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ServiceCallbackHolder callback;

    public ServiceCallbackTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ServiceCallbackHolder serviceCallbackHolder) {
        this.service = appMeasurementDynamiteService;
        this.callback = serviceCallbackHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.a.w().z(this.callback);
    }
}
