package reactive;

import io.reactivex.rxjava3.functions.Action;

/**
 * RxJava's Action under the name that the files importing reactive use.
 */
public interface RxAction extends Action {
}
