/*
 * Saves one batch of Wi-Fi scan results under a timestamp as a Runnable, resolving the scan
 * storage from the services' service locator at run time rather than at construction. Any
 * exception from the lookup or the save is logged at ERROR through the services' log handle and
 * swallowed, so the thread running the task sees no failure.
 */
package app.pilgrim.state;

import com.ixtaren.internal.pilgrim.PilgrimApp;
import com.ixtaren.movement.LogLevel;

import logging.Logger2;
import logging.LogHandle;

import java.util.List;

import scans.WifiScanStorage;

/**
 * Task for saving Wi-Fi scan results
 */
public final class WifiScanSaveTask implements Runnable {
    public final PilgrimApp services;
    public final long timestamp;
    public final List scanResults;

    public WifiScanSaveTask(PilgrimApp services, long timestamp,
            List scanResults) {
        this.services = services;
        this.timestamp = timestamp;
        this.scanResults = scanResults;
    }

    @Override
    public final void run() {
        try {
            WifiScanStorage wifiScanStorage = this.services.serviceLocator.get(WifiScanStorage.class);
            long timestamp = this.timestamp;
            List scanResults = this.scanResults;
            wifiScanStorage.save(timestamp, scanResults);
        }
        catch (Exception e) {
            PilgrimApp services = this.services;
            LogHandle logHandle = services.getLogHandle();
            Logger2 logger = (Logger2) logHandle;
            String msg = "Could not save WiFI scan results";
            LogLevel logLevel = LogLevel.ERROR;
            logger.log(logLevel, msg, e);
        }
    }
}
