/*
 * Combines core services with instance-id access; declares nothing of its own.
 */
package app.pilgrim.state;

public interface StorageServices extends CoreServices, InstanceIdClient {
}
