/*
 * Single-method callback that ObserverAdapter calls with each non-null value.
 */
package app.tracking;

public interface ValueCallback<T> {
    void onValue(T t);
}
