/*
 * A one-method component contract; onInjected takes no arguments and returns nothing.
 */
package app.callbacks;

public interface InjectableComponent {
    void onInjected();
}
