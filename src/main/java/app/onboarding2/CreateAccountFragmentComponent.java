package app.onboarding2;

/**
 * The fragment component that injects the onboarding create-account step.
 */
public interface CreateAccountFragmentComponent {
    void injectCreateAccountFragment();
}
