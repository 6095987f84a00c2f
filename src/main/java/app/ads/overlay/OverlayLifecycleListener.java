/*
 * Callbacks that OverlayActivity sends to the listener stored in the info parcel's c field.
 */
package app.ads.overlay;

public interface OverlayLifecycleListener {
    void onOverlayFinished();

    void onOverlayShown();

    void onPause();

    void onResume();
}
