/*
 * Holds a TwitterAuthConfig in a public mutable field, with a getInstance method that runs under
 * the class lock.
 */
package app.twitter;

import androidx.compose.ui.layout.h_2;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public final class AuthConfigHolder {
    public TwitterAuthConfig config;

    public static AuthConfigHolder getInstance() {
        synchronized (AuthConfigHolder.class) {
            h_2.d();
            throw null;
        }
    }
}
