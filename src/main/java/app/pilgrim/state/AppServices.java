/*
 * Bundles the services handed to engine modules in initialize, plus exception and notification
 * handlers.
 */
package app.pilgrim.state;

/**
 * All services available to engine modules.
 */
public interface AppServices extends InstanceIdClient, RequestsProvider, LocationServices, CoreServices, StorageServices {
    com.ixtaren.movement.ExceptionHandler exceptionHandler();

    com.ixtaren.movement.NotificationHandler notificationHandler();

}
