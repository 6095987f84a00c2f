package analytics;

import breadcrumbs.CrumbHandler;

import connector.AnalyticsHub;

import deferred.DeferredValue;
import deferred.ValueProvider;

import events.DelegatingEventLogger;
import events.ForwardingCrumbSource;
import events.HubEventLogger;

import functions.Function1;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import tasks.CompletionListener;
import tasks.TaskResult;

/**
 * One class serves two roles; captured is an AnalyticsRegistry when used as a deferred handler and
 * a Function1 when used as a completion listener.
 */
public final class CrashReportingInitializer implements DeferredValue.Handler, CompletionListener {
	public final Object captured;

	public CrashReportingInitializer(Object obj) {
		this.captured = obj;
	}

	@Override
	public final void onAvailable(ValueProvider provider) {
		AnalyticsRegistry analyticsRegistry = (AnalyticsRegistry) this.captured;
		AnalyticsHub analyticsHub = (AnalyticsHub) provider.get();
		HubEventLogger hubEventLogger = new HubEventLogger(analyticsHub);
		CrashEventListener crashEventListener = new CrashEventListener();
		// Tries the "clx" origin first and falls back to "crash"; if both fail, the registry keeps
		// its pending source and default logger.
		AnalyticsHub.ListenerHandle handle = analyticsHub.registerListener("clx", crashEventListener);
		if (handle == null) {
			handle = analyticsHub.registerListener("crash", crashEventListener);
		}
		if (handle != null) {
			ForwardingCrumbSource crumbSource = new ForwardingCrumbSource();
			TimeUnit timeUnit = TimeUnit.MILLISECONDS;
			DelegatingEventLogger eventLogger = new DelegatingEventLogger(hubEventLogger);
			// Locked on the registry, the same monitor register uses, so no handler can be queued
			// between the hand-over and the switch of listener.
			synchronized (analyticsRegistry) {
				// Hand over the handlers queued while analytics was not yet available
				Iterator it = analyticsRegistry.events.iterator();
				while (it.hasNext()) {
					// Each queued handler overwrites the last, so only the final one remains set
					// on the source.
					crumbSource.handler = (CrumbHandler) it.next();
				}
				crashEventListener.crumbSource = crumbSource;
				crashEventListener.eventLogger = eventLogger;
				analyticsRegistry.listener = crumbSource;
				analyticsRegistry.sink = eventLogger;
			}
		}
	}

	@Override
	public final void onComplete(TaskResult task) {
		((Function1) this.captured).invoke(task.isSuccessful());
	}
}
