/*
 * Declares no members of its own; it only inherits AdvertisingIdComponent's two getters.
 */
package app.tracking;

public interface AdvertisingIdSource extends AdvertisingIdUtil.AdvertisingIdComponent {
}
