package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes each item of a stream: RxJava's Consumer.
 */
public interface ItemConsumer extends Consumer<Object> {
}
