/*
 * Declares nothing itself; it only inherits AuthManager.ApiProvider's getFoursquareApi getter.
 */
package app.tracking;

public interface ApiProviderHost extends AuthManager.ApiProvider {
}
