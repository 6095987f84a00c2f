package analytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import platform.AppInstance;

/**
 * The crash report's log: breadcrumbs, the user id and handled errors. They go to Firebase
 * Crashlytics when a Firebase app is set up, and to the Android log otherwise.
 */
public class AnalyticsTracker {
    static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.log(message);
        } else {
            Log.i("Crashlytics", message);
        }
    }

    public void setUserId(String userId) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.setUserId(userId);
        } else {
            Log.i("Crashlytics", "user id " + userId);
        }
    }

    public void logError(String message) {
        recordException(new Exception(message));
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.recordException(throwable);
        } else {
            Log.e("Crashlytics", "non-fatal", throwable);
        }
    }

    private static FirebaseCrashlytics crashlytics() {
        if (AppInstance.application == null || FirebaseApp.getApps(AppInstance.application).isEmpty()) {
            return null;
        }
        return FirebaseCrashlytics.getInstance();
    }
}
