/*
 * Declares nothing itself; it only inherits MovementSetup.RepositoryProvider's members.
 */
package app.tracking;

public interface PanelUserSessionSource extends MovementSetup.RepositoryProvider {
}
