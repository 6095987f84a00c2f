package util;

/**
 * The logger that the engine modules get from the core services; logging.DefaultLogger is it.
 */
public interface EventLogger {
}
