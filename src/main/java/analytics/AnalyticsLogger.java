package analytics;

/**
 * The same crash-report log under the name the Application uses.
 */
public final class AnalyticsLogger extends AnalyticsTracker {
    public static AnalyticsLogger getInstance() {
        return INSTANCE;
    }
}
