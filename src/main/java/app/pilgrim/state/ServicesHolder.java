package app.pilgrim.state;

import com.ixtaren.internal.pilgrim.PilgrimApp;

/**
 * Holds the {@link com.ixtaren.internal.pilgrim.PilgrimApp} instance that provides the SDK services.
 */
public final class ServicesHolder {
    public final PilgrimApp services;

    public ServicesHolder(PilgrimApp services) {
        this.services = services;
    }
}
