package app.rx;

import io.reactivex.rxjava3.functions.Action;

/**
 * RxJava's Action under the name that the files importing app.rx use.
 */
public interface RxAction extends Action {
}
