package network;

/**
 * The outcome of a request: its value, or null when it gave none.
 */
public final class RequestResult<T> {
    public final T value;

    public RequestResult(T value) {
        this.value = value;
    }
}
