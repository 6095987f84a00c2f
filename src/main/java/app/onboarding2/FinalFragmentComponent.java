package app.onboarding2;

/**
 * The fragment component that injects the onboarding final step.
 */
public interface FinalFragmentComponent {
    void injectFinalFragment();
}
