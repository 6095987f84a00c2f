package app.results;

/**
 * A response body that carries one value.
 */
public interface Envelope<T> {
    T getValue();
}
