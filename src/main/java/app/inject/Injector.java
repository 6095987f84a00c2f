package app.inject;

/** Supplies the dependencies of an object. */
public interface Injector<T> {

    void inject(T target);
}
