package com.ixtaren.internal.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.internal.pilgrim.PilgrimRegistrar
import com.ixtaren.internal.util.FsLog

/**
 * Registers (or unregisters) the SDK's location updates, activity transitions and jobs: sent by
 * the engine on start and stop, and by the system after a reboot. The work runs off the main
 * thread, since the registrar waits on Play services.
 */
class ReceiverPilgrimBootFire : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val services = PilgrimApp.instance
        if (services == null) {
            FsLog.d(TAG, "SDK not initialized, nothing to register")
            return
        }
        val reboot = Intent.ACTION_BOOT_COMPLETED == intent.action
        val register = reboot || intent.getBooleanExtra(EXTRA_REGISTER, false)
        val restart = intent.getBooleanExtra(EXTRA_RESTART, false)
        val clearMotionState = intent.getBooleanExtra(EXTRA_CLEAR_MOTION_STATE, false)
        val pending = goAsync()
        Thread {
            try {
                PilgrimRegistrar(context.applicationContext, services).doRegistration(register, restart, clearMotionState)
            } finally {
                pending.finish()
            }
        }.start()
    }

    companion object {
        private const val TAG = "ReceiverPilgrimBootFire"
        const val EXTRA_REGISTER = "PilgrimBootService.EXTRA_REGISTER"
        const val EXTRA_RESTART = "PilgrimBootService.EXTRA_RESTART"
        const val EXTRA_CLEAR_MOTION_STATE = "PilgrimBootService.EXTRA_CLEAR_MOTION_STATE"
    }
}
