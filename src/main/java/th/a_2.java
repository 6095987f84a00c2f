package th;

/**
 * RxJava's Action under its renamed name; it adds nothing.
 */
public interface a_2 extends io.reactivex.rxjava3.functions.Action {
}
