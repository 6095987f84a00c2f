package app.pilgrim.state;

import android.content.ComponentCallbacks;

import engine.SdkPreferences;
import http.HttpFactory;
import http.RequestExecutor;
import logging.DefaultLogger;

/**
 * Combines request queue access with the core services, and what the SDK's public API uses:
 * logger, settings, HTTP factory, preferences and request execution.
 */
public interface PilgrimServices extends RequestsProvider, CoreServices {
    DefaultLogger logger();

    LocationConfig pilgrimSettings();

    HttpFactory httpFactory();

    SdkPreferences preferences();

    RequestExecutor requestExecutor();

    RequestExecutor requestRunner();

    ComponentCallbacks componentCallbacks();
}
