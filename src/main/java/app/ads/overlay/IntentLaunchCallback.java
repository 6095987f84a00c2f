/*
 * IntentLauncher.launchIntent calls onLaunched only after e7_2.f returns without an
 * ActivityNotFoundException.
 */
package app.ads.overlay;

public interface IntentLaunchCallback {

    void onLaunched();
}
