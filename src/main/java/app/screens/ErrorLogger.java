package app.screens;

import app.ui.DialogDelegate;
import rx.functions.Action1;

import java.util.Objects;

public class ErrorLogger implements DialogDelegate, Action1<Throwable> {

    @Override
    public void call(Throwable ex) {
        // Ignores the given throwable; only the non-null result of this call is required.
        Objects.requireNonNull(tk.j_2.f.b());
    }
}
