/*
 * Exposes preferences storage, event logger, location settings and SDK options to implementers.
 */
package app.pilgrim.state;

import app.pilgrim.sdk.PilgrimSdkOptions;

import util.EventLogger;

public interface CoreServices {
 PilgrimStorage getPreferences();
 
 EventLogger getEventLogger();
 
 LocationConfig getSettings();
 
 PilgrimSdkOptions getWakeupStrategy();
}
