package app.pilgrim.state;

/**
 * Part of the services that the engine modules get. No member of it is called yet.
 */
public interface LocationServices {
}
