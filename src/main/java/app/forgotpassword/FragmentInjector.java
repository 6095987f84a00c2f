/*
 * Injection hook that HiltFragment.onAttach casts the fragment's component to before injecting.
 */
package app.forgotpassword;

public interface FragmentInjector {
    public void inject();
}
