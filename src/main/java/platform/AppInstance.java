package platform;

import android.app.Application;

/**
 * Holds the running Application so that code without a context of its own can reach it.
 */
public final class AppInstance {
    public static Application application;

    public static void initialize(Application app) {
        application = app;
    }
}
