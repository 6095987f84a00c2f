package app.rx;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's Consumer under the name that the files importing app.rx use.
 */
public interface ErrorConsumer extends Consumer<Object> {
}
