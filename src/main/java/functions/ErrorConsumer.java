package functions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's Consumer under the name that the files importing functions use.
 */
public interface ErrorConsumer extends Consumer<Object> {
}
