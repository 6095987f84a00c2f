/*
 * Returns an iterator over a fixed one-element list holding a DefaultServiceProvider, instead of
 * discovering providers at runtime.
 */
package services;

import app.handler.DefaultServiceProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class ServiceLoaders {

    public static Iterator load() {
        try {
            List services = Arrays.asList(new ServiceProvider[] { new DefaultServiceProvider() });
            return services.iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

}
