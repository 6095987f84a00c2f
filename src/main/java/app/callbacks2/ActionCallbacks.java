/*
 * Groups one nested callback interface whose single method takes no arguments and returns nothing.
 */
package app.callbacks2;

public interface ActionCallbacks {
    interface Action {
        void invoke();
    }
}
