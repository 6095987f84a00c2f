package reactive;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's Consumer under the name that the files importing reactive use.
 */
public interface ErrorConsumer extends Consumer<Object> {
}
