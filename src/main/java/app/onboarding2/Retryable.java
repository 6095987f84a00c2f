/*
 * Declares a single no-argument retry action; no implementation appears here.
 */
package app.onboarding2;

public interface Retryable {
    void retry();
}
