package app.observers;

/**
 * Observers of a screen's values.
 */
public interface ValueObserver {

    /**
     * Is handed each value that the screen observes.
     */
    interface Listener {
        void onValue(Object value);
    }
}
