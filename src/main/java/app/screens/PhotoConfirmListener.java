/*
 * ErrorLogger subclass that only keeps the WebViewFragment whose photo confirmation it serves.
 */
package app.screens;

public final class PhotoConfirmListener extends ErrorLogger {
    public final WebViewFragment fragment;

    public PhotoConfirmListener(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
