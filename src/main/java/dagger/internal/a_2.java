package dagger.internal;

import app.suppliers.Supplier;

import javax.inject.Provider;

/**
 * Scoping of a binding: hands on to Dagger's DoubleCheck, so the wrapped supplier is asked once
 * and its value is shared.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> Supplier<T> a(Supplier<T> delegate) {
        Provider<T> provider = DoubleCheck.provider(delegate::get);
        return provider::get;
    }
}
