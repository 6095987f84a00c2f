package analytics;

import breadcrumbs.CrumbSource;
import breadcrumbs.PendingCrumbSource;

import connector.AnalyticsHub;

import deferred.DeferredValue;

import events.EventLogger;

import loggers.DefaultEventLogger;

import providers.DeferredProvider;

import java.util.ArrayList;

/**
 * Starts with a pending breadcrumb source and a default logger; both are swapped when the
 * analytics hub becomes available.
 */
public final class AnalyticsRegistry {
	public volatile CrumbSource listener;
	/**
	 * Handlers registered before the swap, kept so they can be handed to the real source.
	 */
	public final ArrayList events;
	public volatile EventLogger sink;

	public AnalyticsRegistry(DeferredValue<AnalyticsHub> deferredHub) {
		PendingCrumbSource pendingCrumbSource = new PendingCrumbSource();
		DefaultEventLogger defaultEventLogger = new DefaultEventLogger();
		this.listener = pendingCrumbSource;
		this.events = new ArrayList();
		this.sink = defaultEventLogger;
		CrashReportingInitializer crashReportingInitializer = new CrashReportingInitializer(this);
		((DeferredProvider) deferredHub).whenAvailable(crashReportingInitializer);
	}
}
