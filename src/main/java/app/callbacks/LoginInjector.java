/*
 * Declares the single injection call that LoginInjectionListener makes on the generated component.
 */
package app.callbacks;

public interface LoginInjector {

    void injectLoginActivity();
}
