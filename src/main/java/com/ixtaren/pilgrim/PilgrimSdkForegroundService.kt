package com.ixtaren.pilgrim

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.pilgrim.state.PilgrimEngine
import com.ixtaren.internal.pilgrim.PilgrimApp

/**
 * Keeps the SDK running in the foreground with the app's notification, so that it gets location
 * updates more often.
 */
class PilgrimSdkForegroundService : Service() {
    var engine: PilgrimEngine? = null
    var services: PilgrimApp? = null

    inner class Binder : android.os.Binder() {
        fun getService(): PilgrimSdkForegroundService = this@PilgrimSdkForegroundService
    }

    fun bindSDKInstance(engine: PilgrimEngine, services: PilgrimApp) {
        this.engine = engine
        this.services = services
    }

    override fun onBind(intent: Intent?): IBinder = Binder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP_FOREGROUND_SERVICE) {
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }
        val notification = intent?.getParcelableExtra<Notification>(NOTIFICATION_PARAM)
        val channelId = intent?.getStringExtra(NOTIFICATION_CHANNEL_ID_PARAM)
        val channelName = intent?.getStringExtra(NOTIFICATION_CHANNEL_NAME_PARAM)
        if (notification != null && channelId != null) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(channelId, channelName ?: channelId, NotificationManager.IMPORTANCE_LOW))
            startForeground(NOTIFICATION_ID, notification)
        }
        return START_STICKY
    }

    companion object {
        const val ACTION_START_SERVICE_FOREGROUND = "com.ixtaren.pilgrim.START_FOREGROUND"
        const val ACTION_STOP_FOREGROUND_SERVICE = "com.ixtaren.pilgrim.STOP_FOREGROUND"
        const val NOTIFICATION_PARAM = "notification"
        const val NOTIFICATION_CHANNEL_ID_PARAM = "notification_channel_id"
        const val NOTIFICATION_CHANNEL_NAME_PARAM = "notification_channel_name"
        private const val NOTIFICATION_ID = 4302
    }
}
