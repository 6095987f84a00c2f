package app.onboarding2;

/**
 * The fragment component that injects the onboarding date-of-birth step.
 */
public interface DobFragmentComponent {
    void injectDobFragment();
}
