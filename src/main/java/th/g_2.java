package th;

/**
 * RxJava's Predicate<T> under its renamed name; it adds nothing.
 */
public interface g_2<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
}
