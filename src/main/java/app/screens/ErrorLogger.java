/*
 * Lets one object serve both as a dialog delegate and as an RxJava Throwable consumer.
 */
package app.screens;

import app.ui.DialogDelegate;
import io.reactivex.rxjava3.functions.Consumer;

public class ErrorLogger implements DialogDelegate, Consumer<Throwable> {

    @Override
    public void accept(Throwable ex) {
        // Ignores the given throwable.
    }
}
