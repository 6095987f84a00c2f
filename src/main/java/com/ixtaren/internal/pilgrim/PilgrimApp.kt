package com.ixtaren.internal.pilgrim

import android.annotation.SuppressLint
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import app.location.FusedLocationFetcher
import app.pilgrim.sdk.PilgrimSdkOptions
import app.pilgrim.network.PilgrimApiClient
import app.pilgrim.state.AppServices
import app.pilgrim.state.PilgrimEngine
import app.pilgrim.state.LocationConfig
import app.pilgrim.state.PilgrimServices
import com.ixtaren.movement.ExceptionHandler
import com.ixtaren.movement.NotificationHandler
import engine.SdkPreferences
import http.HttpFactory
import http.RequestExecutor
import logging.DefaultLogger
import logging.LogHandle
import logging.Logger2
import network.NetworkScanManager
import notification.NotificationHandler2
import queue.RequestQueue
import requests.Requests
import requests.UserStateRequest
import tables.PilgrimDatabase
import util.CacheCipher
import util.EventLogger
import javax.inject.Provider

/**
 * The SDK's services hub: one per process, made by MovementSdk.with, handing every part of the
 * SDK its preferences, settings, logger, database, HTTP factory and request execution.
 */
class PilgrimApp(context: Context) : PilgrimServices, AppServices {
    @JvmField val context: Context = context.applicationContext
    @JvmField val lock = Any()
    @JvmField val clock: java.time.Clock = java.time.Clock.systemUTC()

    val database: PilgrimDatabase by lazy { PilgrimDatabase(this.context) }
    val encryptionEngine: Lazy<CacheCipher> = lazy { CacheCipher(preferences()) }
    val networkScanManager = NetworkScanManager(this.context)

    private val defaultLogger by lazy { DefaultLogger(database) }
    private val executor = RequestExecutor()

    /**
     * The handle the engine modules log through; it writes to the SDK's logger.
     */
    val logHandle: LogHandle by lazy { Logger2("MovementSdk").also { it.sink = defaultLogger } }

    /**
     * The id this device is known by to the SDK's server: its install id.
     */
    val foursquareDeviceIdProvider: Provider<String> = Provider { preferences().installId() }

    private val callbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {}

        // The database is reopened on its next use.
        override fun onLowMemory() {
            database.close()
        }
    }

    override fun logger(): DefaultLogger = defaultLogger

    override fun preferences(): SdkPreferences {
        if (SdkPreferences.instance == null) {
            SdkPreferences.instance = SdkPreferences(context)
        }
        return SdkPreferences.get()
    }

    override fun getPreferences(): SdkPreferences = preferences()

    private val configHolder by lazy { LocationConfig(preferences()) }

    val locationConfig: LocationConfig get() = configHolder

    override fun pilgrimSettings(): LocationConfig = configHolder

    override fun getSettings(): LocationConfig = configHolder

    override fun httpFactory(): HttpFactory =
        HttpFactory.instance ?: throw IllegalStateException("HttpFactory has not been initialized")

    override fun requestExecutor(): RequestExecutor = executor

    override fun requestRunner(): RequestExecutor = executor

    override fun getRequests(): RequestQueue = executor

    fun requests(): Requests = Requests.instance
        ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")

    /**
     * Asks the server for the user's state at a location; execute throws when the request fails.
     */
    fun getUserStateRequest(): UserStateRequest = UserStateRequest(requests())

    private val fusedLocationFetcher by lazy { FusedLocationFetcher(context, logHandle) }

    /**
     * Gets one location fix now, for the debug console's test visits.
     */
    fun locationFetcher(): FusedLocationFetcher = fusedLocationFetcher

    /**
     * Asks the server what is at a stop: the API client's search.
     */
    fun searchService(): PilgrimApiClient = apiClient

    /**
     * Which visits the app is told about, as the server last configured it.
     */
    val notificationHandler2: NotificationHandler2 by lazy { NotificationHandler2(this.context) }

    fun getNotificationHandler(): NotificationHandler2 = notificationHandler2

    /**
     * The SDK's own server calls, each behind its network, server-sleep, battery and daily-limit
     * guards.
     */
    private val apiClient: PilgrimApiClient by lazy { PilgrimApiClient(this.context, this) }

    fun apiClient(): PilgrimApiClient = apiClient

    /**
     * The running engine's module of the given type (class or interface), or null.
     */
    fun <T> getModule(type: Class<T>): T? =
        PilgrimEngine.instance?.modules?.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /**
     * Readies what every request carries: the install id is made before the request is built.
     */
    fun prepareRequestState() {
        preferences().installId()
    }

    override fun componentCallbacks(): ComponentCallbacks = callbacks

    override fun getEventLogger(): EventLogger = defaultLogger

    override fun getWakeupStrategy(): PilgrimSdkOptions = PilgrimSdkOptions.instance

    override fun exceptionHandler(): ExceptionHandler = PilgrimSdkOptions.instance.exceptionHandler

    override fun notificationHandler(): NotificationHandler = PilgrimSdkOptions.instance.notificationHandler

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        @Volatile
        var instance: PilgrimApp? = null
    }
}
