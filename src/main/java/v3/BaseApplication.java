package v3;

import android.app.Application;

/**
 * The application's root class; the Hilt application base and MainApplication build on it.
 */
public abstract class BaseApplication extends Application {
}
