package app.di;

import builders.ServiceComponentBuilder;

/**
 * Services are injected from the application component itself.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public final app.di.AppComponent appComponent;

    public ServiceComponentBuilderImpl(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object build() {
        return appComponent;
    }
}
