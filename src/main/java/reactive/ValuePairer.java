package reactive;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * RxJava's BiFunction, which zip uses to combine two values, under the name that the files
 * importing reactive use.
 */
public interface ValuePairer extends BiFunction<Object, Object, Object> {
}
