package app.onboarding2;

/**
 * The fragment component that injects the onboarding home step.
 */
public interface HomeFragmentComponent {
    void injectHomeFragment();
}
