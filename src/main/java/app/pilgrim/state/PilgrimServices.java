package app.pilgrim.state;

/**
 * Combines request queue access with the core services.
 */
public interface PilgrimServices extends RequestsProvider, CoreServices {
}
