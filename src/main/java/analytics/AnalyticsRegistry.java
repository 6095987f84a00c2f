/*
 * Holds the breadcrumb source and analytics event logger used for crash reporting. Both start as
 * placeholders. A handler registered with the deferred analytics connector replaces them once the
 * connector becomes available.
 */
package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;

public final class AnalyticsRegistry {
	public volatile BreadcrumbSource listener;
	/**
	 * Breadcrumb handlers registered while listener is still the disabled placeholder, kept so
	 * they can be handed to the real source once it is installed.
	 */
	public final ArrayList events;
	public volatile AnalyticsEventLogger sink;

	public AnalyticsRegistry(Deferred<AnalyticsConnector> deferredHub) {
		DisabledBreadcrumbSource pendingCrumbSource = new DisabledBreadcrumbSource();
		UnavailableAnalyticsEventLogger defaultEventLogger = new UnavailableAnalyticsEventLogger();
		this.listener = pendingCrumbSource;
		this.events = new ArrayList();
		this.sink = defaultEventLogger;
		CrashReportingInitializer crashReportingInitializer = new CrashReportingInitializer(this);
		// All three fields are set before registering, because the handler reads them when it
		// runs.
		deferredHub.whenAvailable(crashReportingInitializer);
	}
}
