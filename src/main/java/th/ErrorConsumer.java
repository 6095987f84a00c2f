package th;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's Consumer under the name that the files importing th use.
 */
public interface ErrorConsumer extends Consumer<Object> {
}
