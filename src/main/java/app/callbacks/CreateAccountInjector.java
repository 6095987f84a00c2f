/*
 * Declares the single injection call that CreateAccountInjectionListener makes on the generated
 * component.
 */
package app.callbacks;

public interface CreateAccountInjector {

    void injectCreateAccountActivity();
}
