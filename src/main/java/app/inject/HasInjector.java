package app.inject;

/** An owner of the injector that the app's screens are filled from. */
public interface HasInjector {

    Injector<Object> getAppComponent();
}
