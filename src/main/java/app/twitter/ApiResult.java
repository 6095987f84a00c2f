/*
 * Wraps a response body as T through an unchecked cast.
 */
package app.twitter;

public final class ApiResult<T> {
    public final T data;

    public ApiResult(Object data) {
        this.data = (T) data;
    }
}
