package th;

/**
 * RxJava's Consumer<T> under its renamed name; it adds nothing.
 */
public interface e_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
