/*
 * Declares a single no-argument complete call for implementers to act on.
 */
package app.callbacks;

public interface OnboardingCallback {

    void complete();

}
