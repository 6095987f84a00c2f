package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;

/**
 * Listens on the analytics connector for the origin CrashReportingInitializer registers it under,
 * and hands each event on to the breadcrumb source. Both fields stay null until analytics is
 * available; events before that are dropped.
 */
public final class CrashEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
	public volatile BreadcrumbAnalyticsEventReceiver crumbSource;
	/**
	 * The logger that the registry's events go out through, set together with crumbSource.
	 */
	public volatile CrashlyticsOriginAnalyticsEventLogger eventLogger;

	@Override
	public final void onMessageTriggered(int id, Bundle extras) {
		BreadcrumbAnalyticsEventReceiver source = this.crumbSource;
		if (source == null || extras == null) {
			return;
		}
		String name = extras.getString("name");
		if (name != null) {
			Bundle params = extras.getBundle("params");
			source.onEvent(name, params != null ? params : new Bundle());
		}
	}
}
