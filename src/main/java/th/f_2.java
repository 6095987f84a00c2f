package th;

/**
 * RxJava's Function<T, R> under its renamed name; it adds nothing.
 */
public interface f_2<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
