/*
 * Generic supplier interface whose get returns a value of type T on demand.
 */
package app.suppliers;

public interface Supplier<T> {
    T get();
}
