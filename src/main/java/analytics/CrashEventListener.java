package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;

/**
 * Listens on the analytics connector for the origin CrashReportingInitializer registers it under,
 * and hands each event on to the breadcrumb source and the logger. Both fields stay null until
 * analytics is available; events before that are dropped.
 */
public final class CrashEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
	public volatile BreadcrumbAnalyticsEventReceiver crumbSource;
	/**
	 * The logger that the registry's events go out through, set together with crumbSource.
	 */
	public volatile BlockingAnalyticsEventLogger eventLogger;

	@Override
	public final void onMessageTriggered(int id, Bundle extras) {
		BreadcrumbAnalyticsEventReceiver source = this.crumbSource;
		if (source == null || extras == null) {
			return;
		}
		String name = extras.getString("name");
		if (name != null) {
			Bundle given = extras.getBundle("params");
			Bundle params = given != null ? given : new Bundle();
			source.onEvent(name, params);
			// The hub's echo of a logged app exception ends the logger's wait; the logger is set
			// just after the source.
			BlockingAnalyticsEventLogger logger = this.eventLogger;
			if (logger != null) {
				logger.onEvent(name, params);
			}
		}
	}
}
