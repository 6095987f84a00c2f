/*
 * Serves as a callback in two roles, and captured holds whatever the caller passed: an
 * AnalyticsRegistry when it handles the deferred connector, a Function1 when it listens for task
 * completion. As a connector handler it registers a CrashEventListener with the hub under one of
 * two origin names. Only if that registration succeeds does it build a breadcrumb receiver and a
 * blocking event logger, wire them into the listener and install them in the registry in place of
 * its placeholders.
 */
package analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class CrashReportingInitializer implements Deferred.DeferredHandler<AnalyticsConnector>, OnCompleteListener<Object> {
	/**
	 * Each callback casts this to the type it expects, so calling the wrong role throws
	 * ClassCastException.
	 */
	public final Object captured;

	public CrashReportingInitializer(Object obj) {
		this.captured = obj;
	}

	@Override
	public final void handle(Provider<AnalyticsConnector> provider) {
		AnalyticsRegistry analyticsRegistry = (AnalyticsRegistry) this.captured;
		AnalyticsConnector analyticsHub = provider.get();
		CrashlyticsOriginAnalyticsEventLogger hubEventLogger = new CrashlyticsOriginAnalyticsEventLogger(analyticsHub);
		CrashEventListener crashEventListener = new CrashEventListener();
		AnalyticsConnector.AnalyticsConnectorHandle handle = analyticsHub.registerAnalyticsConnectorListener("clx", crashEventListener);
		// A null handle means the first registration did not take; the same listener is then tried
		// under the second name.
		if (handle == null) {
			handle = analyticsHub.registerAnalyticsConnectorListener("crash", crashEventListener);
		}
		// With neither registration taken, the registry keeps its placeholder source and logger
		// and its queued handlers stay queued.
		if (handle != null) {
			BreadcrumbAnalyticsEventReceiver crumbSource = new BreadcrumbAnalyticsEventReceiver();
			TimeUnit timeUnit = TimeUnit.MILLISECONDS;
			// An app exception logged just before the process ends waits up to 500 ms for the hub to
			// take it.
			BlockingAnalyticsEventLogger eventLogger = new BlockingAnalyticsEventLogger(hubEventLogger, 500, timeUnit);
			// Taking the registry's monitor, as TapResearchObserver.registerBreadcrumbHandler also
			// does, means a handler added concurrently is either queued before this drain or given
			// straight to the new source.
			synchronized (analyticsRegistry) {
				// Hand over the handlers queued while analytics was not yet available
				Iterator it = analyticsRegistry.events.iterator();
				while (it.hasNext()) {
					crumbSource.registerBreadcrumbHandler((BreadcrumbHandler) it.next());
				}
				crashEventListener.crumbSource = crumbSource;
				crashEventListener.eventLogger = eventLogger;
				analyticsRegistry.listener = crumbSource;
				analyticsRegistry.sink = eventLogger;
			}
		}
	}

	@Override
	public final void onComplete(Task<Object> task) {
		((Function1) this.captured).invoke(task.isSuccessful());
	}
}
