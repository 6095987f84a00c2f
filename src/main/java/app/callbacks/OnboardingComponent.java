/*
 * The generated activity component must implement this interface, because
 * OnboardingActivityInjector casts to it and calls injectOnboarding once.
 */
package app.callbacks;

public interface OnboardingComponent {
    void injectOnboarding();
}
