package com.ixtaren.internal.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransitionResult
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.movement.LogLevel

/**
 * Receives activity transitions (still, walking, in a vehicle...) and writes them to the SDK's log,
 * where the debug console shows them.
 */
class ReceiverPilgrimActivityRecognitionFire : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!ActivityTransitionResult.hasResult(intent)) {
            return
        }
        val result = ActivityTransitionResult.extractResult(intent) ?: return
        val logger = PilgrimApp.instance?.logger() ?: return
        for (event in result.transitionEvents) {
            logger.logMessage(LogLevel.DEBUG, "Activity transition: type " + event.activityType + ", transition " + event.transitionType)
        }
    }
}
