package com.ixtaren.movement

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.work.Data
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.VenueIdType
import com.ixtaren.api.types.Empty
import com.ixtaren.api.types.Journey
import com.ixtaren.api.types.JourneyDestinationType
import com.ixtaren.api.types.ResponseV2
import com.ixtaren.api.types.geofence.Geofence
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.jobs.EvernoteAdd3rdPartyCheckinJob
import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.internal.network.RequestResult
import com.ixtaren.internal.network.response.BasePilgrimResponse
import com.ixtaren.internal.network.response.CurrentLocationResponse
import com.ixtaren.internal.pilgrim.LastKnownUserState
import com.ixtaren.internal.pilgrim.PilgrimApp
import com.ixtaren.internal.pilgrim.TripFeature
import com.ixtaren.internal.util.DateTimeUtils
import com.ixtaren.internal.util.DeviceUtils
import com.ixtaren.internal.util.FsLog
import com.ixtaren.pilgrim.PilgrimCachedFileCollection
import com.ixtaren.pilgrim.PilgrimEventManager
import com.ixtaren.pilgrim.PilgrimSdkForegroundService
import config.DebugInitializer
import app.pilgrim.sdk.AdIdFetcher
import app.pilgrim.sdk.PilgrimSdkOptions
import crash.ExceptionReporter
import engine.ConsumerUpdater
import engine.CurrentLocationRequest
import engine.DetectionFeature
import app.pilgrim.state.EngineModule
import app.pilgrim.state.GeofenceManager
import app.pilgrim.state.PilgrimEngine
import app.pilgrim.state.PilgrimServices
import app.pilgrim.state.UserStateModule
import engine.SdkPreferences
import engine.UserStateStore
import engine.WifiScanListener
import sinks.NotificationSink
import http.HttpFactory
import http.RequestCallbacks
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.location.LocationServices
import com.google.gson.reflect.TypeToken
import geo.LocationRequester
import motion.SpeedStrategy
import network.WifiNetworkCallback
import requests.Requests
import tables.DebugLogTable
import tables.GeofenceTable
import util.CacheStore
import java.util.Date
import java.util.concurrent.TimeUnit

class MovementSdk internal constructor(
  internal val context: Context,
  internal val services: PilgrimServices
) {

  private val pilgrimConfigCallback: RequestCallbacks.Callback<BasePilgrimResponse> = object : RequestCallbacks.Callback<BasePilgrimResponse>() {
      override fun onFail(
        id: String,
        error: FoursquareError?,
        message: String?,
        response: ResponseV2<BasePilgrimResponse>?,
        result: RequestResult<BasePilgrimResponse>?
      ) {
        super.onFail(id, error, message, response, result)

        // A 403 means the consumer credentials were rejected. The SDK is then stopped, which also
        // persists the disabled flag.
        if (response?.meta != null) {
          if (response.meta!!.code == 403) {
            services.logger().logMessage(LogLevel.ERROR, "Your consumer is not authorized to use the Movement SDK")
            // stop() is reached from inside a request callback, so it must not wait on this
            // request finishing.
            stop(context)
          }
        }
      }

      override fun onSuccess(response: BasePilgrimResponse?, info: RequestCallbacks.ResponseInfo) {
        // A response without pilgrimConfig leaves settings unchanged. Errors while applying config
        // are logged locally and never passed to the caller.
        response?.pilgrimConfig?.let { config ->
          try {
            services.pilgrimSettings().updateFromConfig(context, config)
          } catch (ex: Exception) {
            services.logger().logLocalError(LogLevel.ERROR, "Error while updating PilgrimSettings from PilgrimConfig", ex)
          }
        }
      }
    }

  @Keep
  private fun internalInterceptors(vararg interceptors: Interceptor) {
    // Internal only -- Third party apps not allowed to add interceptors.
    val allowedPackages = arrayOf("com.ixtaren", "com.example.legacy", "com.almeren", "com.velrevel")
    // The check is a prefix match on the app's package name. A package whose name only begins with
    // an allowed prefix also passes.
    if (allowedPackages.none { context.packageName.startsWith(it) }) {
      throw SecurityException("Third party applications are not allowed to add interceptors")
    }

    // Rebuild the HTTP client with the current settings plus the given interceptors
    val factory = services.httpFactory()
    // The new client copies every field from the current one, then appends the given interceptors.
    val builder = factory.client.newBuilder()
    for (interceptor in interceptors) {
      builder.addInterceptor(interceptor)
    }
    // The factory's client is replaced as a whole, so only requests built after this call use the
    // interceptors.
    factory.client = builder.build()
  }

  /**
   * Sets the LogLevel and returns the MovementSdk instance
   *
   * @param logLevel the [LogLevel] the Movement SDK will log
   * @return the MovementSdk instance
   * @see LogLevel
   */
  fun setLogLevel(logLevel: LogLevel): MovementSdk {
    val current = PilgrimSdkOptions.instance
    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      logLevel,
      current.isDebugLoggingEnabled,
      current.exceptionHandler,
      current.notificationHandler,
      current.userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      current.isForegroundServiceEnabled,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Same as [setEnableDebugLogs]
   *
   * @param enable whether or not debug logs are enabled
   * @return the MovementSdk instance
   */
  fun setEnablePersistentLogs(enable: Boolean): MovementSdk {
    return setEnableDebugLogs(enable)
  }

  /**
   * Allows setting whether or not debug logs are enabled
   *
   * @param enableDebugLogs whether or not debug logs are enabled
   * @return the MovementSdk instance
   */
  fun setEnableDebugLogs(enableDebugLogs: Boolean): MovementSdk {
    val current = PilgrimSdkOptions.instance
    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      enableDebugLogs,
      current.exceptionHandler,
      current.notificationHandler,
      current.userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      current.isForegroundServiceEnabled,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Live console events are only enabled for debuggable apps.
   *
   * @param enable whether or not Movement SDK should send live console events
   * @return the MovementSdk instance
   */
  fun setEnableLiveConsoleEvents(enable: Boolean): MovementSdk {
    val current = PilgrimSdkOptions.instance
    // Live console events stay off for non-debuggable builds whatever the caller passes.
    val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    val liveLogs = if (isDebuggable) enable else false
    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      current.isDebugLoggingEnabled,
      current.exceptionHandler,
      current.notificationHandler,
      current.userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      current.isForegroundServiceEnabled,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      liveLogs,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Allows setting UserInfo. The info is not persisted and any saved info is removed.
   *
   * @param userInfo UserInfo to include in APIs called.
   * @return the MovementSdk instance with UserInfo set
   */
  fun setUserInfo(userInfo: UserInfo?): MovementSdk {
    return setUserInfo(userInfo, false)
  }

  /**
   * Allows setting UserInfo.
   *
   * @param userInfo UserInfo to include in APIs called.
   * @param save true if the value set should be persisted, otherwise false
   * @return the MovementSdk instance with UserInfo set
   */
  fun setUserInfo(userInfo: UserInfo?, save: Boolean): MovementSdk {
    val current = PilgrimSdkOptions.instance

    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      current.isDebugLoggingEnabled,
      current.exceptionHandler,
      current.notificationHandler,
      userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      current.isForegroundServiceEnabled,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )

    // The stored copy is removed whenever save is false or userInfo is null, so setUserInfo(x)
    // always clears any persisted info.
    if (save && userInfo != null) {
      services.preferences().sharedPreferences().edit().putString("pilgrimsdk_user_info", Fson.toJson(userInfo)).apply()
    } else {
      services.preferences().sharedPreferences().edit().remove("pilgrimsdk_user_info").apply()
    }
    
    return this
  }

  /**
   * @return the [UserInfo], if any, associated with this instance of Movement SDK
   */
  fun getUserInfo(): UserInfo? {
    // The in-memory value and the stored preference are both consulted, so info saved in an
    // earlier process can still be returned.
    return PilgrimSdkOptions.instance.loadUserInfo(services.preferences())
  }

  /**
   * Allows setting a notification handler that will be used to show notifications.
   *
   * @param notificationHandler NotificationHandler to show notifications
   * @return the MovementSdk instance with the notification handler set
   */
  fun setNotificationHandler(notificationHandler: NotificationHandler): MovementSdk {
    val current = PilgrimSdkOptions.instance
    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      current.isDebugLoggingEnabled,
      current.exceptionHandler,
      notificationHandler,
      current.userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      current.isForegroundServiceEnabled,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Sets the handler for the exceptions that the Movement SDK reports.
   *
   * @param exceptionHandler the exception handler to be used in the Movement SDK
   * @return the MovementSdk instance
   * @see ExceptionHandler
   */
  fun setExceptionHandler(exceptionHandler: ExceptionHandler): MovementSdk {
    val current = PilgrimSdkOptions.instance

    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      current.isDebugLoggingEnabled,
      exceptionHandler,
      current.notificationHandler,
      current.userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      current.isForegroundServiceEnabled,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Enables the foreground notification and returns the Movement SDK instance.
   *
   * @param notificationChannelId Channel id for the notification.
   * @param notificationText Text resource for the notification.
   * @param notificationTitle Title resource for the notification.
   * @param notificationIcon Icon resource for the notification.
   * @param notificationTarget Intent to launch when the notification is tapped.
   * @return movement sdk object
   */
  fun enableForegroundNotification(
    notificationChannelId: String,
    notificationText: Int,
    notificationTitle: Int,
    notificationIcon: Int,
    notificationTarget: PendingIntent
  ): MovementSdk {
    val current = PilgrimSdkOptions.instance
    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      current.isDebugLoggingEnabled,
      current.exceptionHandler,
      current.notificationHandler,
      current.userInfo,
      notificationText,
      notificationIcon,
      true,
      notificationTarget,
      notificationChannelId,
      notificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Disable the foreground notification.
   *
   * @return movement sdk object
   */
  fun disableForegroundNotification(): MovementSdk {
    val current = PilgrimSdkOptions.instance
    PilgrimSdkOptions.instance = PilgrimSdkOptions(
      current.logLevel,
      current.isDebugLoggingEnabled,
      current.exceptionHandler,
      current.notificationHandler,
      current.userInfo,
      current.foregroundNotificationText,
      current.foregroundNotificationIcon,
      false,
      current.foregroundNotificationTarget,
      current.foregroundNotificationChannelId,
      current.foregroundNotificationTitle,
      current.liveConsoleEventsEnabled,
      current.allowAdIdTracking
    )
    return this
  }

  /**
   * Sets the OAuth token used by the HTTP factory.
   *
   * @param token the OAuth token, or null to clear it
   * @return the MovementSdk instance
   */
  fun setOauthToken(token: String?): MovementSdk {
    // This throws if called before with() has created the HTTP factory.
    val factory = HttpFactory.instance ?: throw IllegalStateException("HttpFactory has not been initialized")
    factory.oauthToken = token
    return this
  }

  /**
   * Start Journey with destinationId and type and returns the Journey in a callback.
   *
   * @param destinationId Id associated with the destination.
   * @param destinationType Type of destination.
   * @param metadata A Map<String, String> containing optional meta information.
   * @param callback an optional function to be notified of the Journey object or JourneyException if it fails.
   * @return null if the journey feature is not available
   */
  fun startJourney(destinationId: String, destinationType: JourneyDestinationType, metadata: Map<String, String> = emptyMap(), callback: ((Result<Journey, JourneyException>) -> Unit)? = null): Unit? {
    val engine = PilgrimEngine.instance ?: throw IllegalStateException(
      "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
    )
    // A null return means TripFeature is not registered, and the callback is never invoked in that
    // case.
    return engine.getModule(TripFeature::class.java)?.startTrip(destinationId, destinationType, metadata, callback)
  }

  /**
   * Checkin Journey.
   *
   * @param callback an optional function to be notified of JourneyExceptions.
   * @return null if the journey feature is not available
   */
  fun checkinJourney(callback: ((JourneyException?) -> Unit)? = null): Unit? {
    val engine = PilgrimEngine.instance ?: throw IllegalStateException(
      "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
    )
    return engine.getModule(TripFeature::class.java)?.checkinTrip(callback)
  }

  /**
   * Cancel the Journey.
   *
   * @param callback an optional function to be notified of JourneyExceptions.
   * @return null if the journey feature is not available
   */
  fun cancelJourney(callback: ((JourneyException?) -> Unit)? = null): Unit? {
    val engine = PilgrimEngine.instance ?: throw IllegalStateException(
      "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
    )
    return engine.getModule(TripFeature::class.java)?.cancelTrip(callback)
  }

  /**
   * Complete the Journey.
   *
   * @param callback an optional function to be notified of JourneyExceptions.
   * @return null if the journey feature is not available
   */
  fun completeJourney(callback: ((JourneyException?) -> Unit)? = null): Unit? {
    val engine = PilgrimEngine.instance ?: throw IllegalStateException(
      "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
    )
    return engine.getModule(TripFeature::class.java)?.completeTrip(callback)
  }

  /**
   * Manually logs a message to Movement SDK logs
   *
   * @param level the log level to use
   * @param message the message to log
   */
  fun log(level: LogLevel, message: String?) {
    services.logger().logMessage(level, message)
  }

  /**
   * Manually logs a message and throwable to Movement SDK logs
   *
   * @param level the log level to use
   * @param message the message to log
   * @param throwable the error that happened
   */
  fun log(level: LogLevel, message: String?, throwable: Throwable?) {
    services.logger().logError(level, message, throwable)
  }

  /**
   * Fetches the last known user state
   *
   * @return the current user state
   */
  val userState: LastKnownUserState?
    get() {
      return UserStateStore.load(context)
    }

  /**
   * Returns the current active journey if any. Otherwise, it will
   * return null.
   * @return The current active trip if any otherwise null
   */
  fun getCurrentJourney(context: Context): Journey? {
    return Journey.getCurrentTrip(context)
  }

  /**
   * Used to retrieve the [Visit] that the user is currently a part of.
   * If they were not detected to be at one, it will return null.
   *
   * @return The current active visit if any otherwise null
   */
  fun getCurrentVisit(context: Context): Visit? {
    return Visit.getCurrentVisit(context)
  }

  /**
   * Gets the user's current location and searches for places around them.
   * Must not be called on the main thread.
   *
   * @return The CurrentLocation if successful, otherwise the exception containing the error message
   * @throws IllegalStateException if the location permission is missing
   * @throws IllegalThreadStateException if called on the main thread
   */
  val currentLocation: Result<CurrentLocation, Exception>
    get() {
      // The permission and thread checks throw instead of returning Err, so callers must handle
      // both exceptions as well as the Result.
      if (!DeviceUtils.hasLocationPermission(context)) {
        throw IllegalStateException("Must have permission ACCESS_COARSE_LOCATION")
      }
      if (DeviceUtils.isMainThread()) {
        throw IllegalThreadStateException("Must be on worker thread")
      }
      // This blocks until a location fix or an error is returned, which is why the main thread is
      // rejected above.
      val locationResult = LocationRequester.requestLocation(
        context,
        LocationServices.getFusedLocationProviderClient(context),
        services.pilgrimSettings(),
        services.logger()
      )
      return if (locationResult.isOk()) {
        try {
          // A missing last location throws here and is turned into Err by the catch below.
          val loc = locationResult.getOrNull()!!.lastLocation!!
          val fsqLoc = FoursquareLocation(loc)
          val settings = services.pilgrimSettings()
          val request = CurrentLocationRequest(context, settings, fsqLoc)
          val runner = services.requestRunner()
          val response = runner.execute(request, services.logger().contextInfo(context))
          if (response.isSuccessful()) {
            val data = response.data() as CurrentLocationResponse?
            // Use the api to update the user state
            if (data?.currentPlace?.userState != null) {
              val engine = PilgrimEngine.instance ?: throw IllegalStateException(
                "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
              )
              engine.getModule(UserStateModule::class.java)?.handleUserStateResponse(context, data.currentPlace!!.userState!!, fsqLoc)
            }
            // A successful response with no data throws here and is returned as Err through the
            // catch below.
            val currentLocation = CurrentLocation(data!!, fsqLoc)
            Result.Ok<CurrentLocation, Exception>(currentLocation)
          } else {
            val message = response.errorMessage()
            services.logger().logLocal(LogLevel.ERROR, message)
            Result.Err(Exception(response.errorMessage()))
          }
        } catch (err: Exception) {
          services.logger().logLocalError(LogLevel.ERROR, err.message, err)
          Result.Err(err)
        }
      } else {
        services.logger().logLocalError(LogLevel.ERROR, locationResult.getErr()!!.message, locationResult.getErr())
        Result.Err(locationResult.getErr()!!)
      }
    }

  /**
   * A builder to configure the `MovementSdk` singleton instance
   */
  class Builder(context: Context) {
    /**
     * The builder starts from the options currently in effect, so settings from an earlier with()
     * carry over unless changed here.
     */
    internal var options: PilgrimSdkOptions = PilgrimSdkOptions.instance
    /**
     * Empty strings stand for "not set". with() skips the consumer update when id or secret is
     * empty.
     */
    internal var oauthToken: String = ""
    internal var clientId: String = ""
    internal var clientSecret: String = ""
    /**
     * The application context is kept so the builder never holds an Activity.
     */
    internal val context: Context = context.applicationContext

    /**
     * Sets the client id and secret.
     *
     * @param key Client id for the app associated with your project.
     * @param secret Client secret for the app associated with your project.
     * @return the Builder instance with Consumer set
     */
    fun consumer(key: String, secret: String): Builder {
      this.clientId = key
      this.clientSecret = secret
      return this
    }

    /**
     * Disables ad identity sharing.
     *
     * @return the Builder instance
     */
    fun disableAdIdentitySharing(): Builder {
      val current = options
      options = PilgrimSdkOptions(
        current.logLevel,
        current.isDebugLoggingEnabled,
        current.exceptionHandler,
        current.notificationHandler,
        current.userInfo,
        current.foregroundNotificationText,
        current.foregroundNotificationIcon,
        current.isForegroundServiceEnabled,
        current.foregroundNotificationTarget,
        current.foregroundNotificationChannelId,
        current.foregroundNotificationTitle,
        current.liveConsoleEventsEnabled,
        false
      )
      return this
    }

    /**
     * Sets the LogLevel and returns the Builder instance with the LogLevel set
     *
     * @param logLevel the [LogLevel] the Movement SDK will use while logging
     * @return the Builder instance with the LogLevel set
     * @see LogLevel
     */
    fun logLevel(logLevel: LogLevel): Builder {
      val current = options
      options = PilgrimSdkOptions(
        logLevel,
        current.isDebugLoggingEnabled,
        current.exceptionHandler,
        current.notificationHandler,
        current.userInfo,
        current.foregroundNotificationText,
        current.foregroundNotificationIcon,
        current.isForegroundServiceEnabled,
        current.foregroundNotificationTarget,
        current.foregroundNotificationChannelId,
        current.foregroundNotificationTitle,
        current.liveConsoleEventsEnabled,
        current.allowAdIdTracking
      )
      return this
    }

    /**
     * Enables debug logs
     *
     * @return the Builder instance with debug logs enabled
     */
    fun enableDebugLogs(): Builder {
      val current = options
      options = PilgrimSdkOptions(
        current.logLevel,
        true,
        current.exceptionHandler,
        current.notificationHandler,
        current.userInfo,
        current.foregroundNotificationText,
        current.foregroundNotificationIcon,
        current.isForegroundServiceEnabled,
        current.foregroundNotificationTarget,
        current.foregroundNotificationChannelId,
        current.foregroundNotificationTitle,
        current.liveConsoleEventsEnabled,
        current.allowAdIdTracking
      )
      return this
    }

    /**
     * Enables live console events if the app is debuggable
     *
     * @return the Builder instance
     */
    fun enableLiveConsoleEvents(): Builder {
      val current = options
      val isDebuggable =
      (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
      options = PilgrimSdkOptions(
        current.logLevel,
        current.isDebugLoggingEnabled,
        current.exceptionHandler,
        current.notificationHandler,
        current.userInfo,
        current.foregroundNotificationText,
        current.foregroundNotificationIcon,
        current.isForegroundServiceEnabled,
        current.foregroundNotificationTarget,
        current.foregroundNotificationChannelId,
        current.foregroundNotificationTitle,
        isDebuggable,
        current.allowAdIdTracking
      )
      return this
    }

    /**
     * Allows setting a notification handler that will be used to show notifications.
     *
     * @param handler NotificationHandler to show notifications
     * @return the Builder instance
     */
    fun notificationHandler(handler: NotificationHandler): Builder {
      options = PilgrimSdkOptions(
        options.logLevel,
        options.isDebugLoggingEnabled,
        options.exceptionHandler,
        handler,
        options.userInfo,
        options.foregroundNotificationText,
        options.foregroundNotificationIcon,
        options.isForegroundServiceEnabled,
        options.foregroundNotificationTarget,
        options.foregroundNotificationChannelId,
        options.foregroundNotificationTitle,
        options.liveConsoleEventsEnabled,
        options.allowAdIdTracking
      )
      return this
    }

    /**
     * Sets the UserInfo, returns the Builder instance
     *
     * @param userInfo the [UserInfo] to include in Movement SDK API calls
     * @return the Builder instance with the UserInfo set
     * @see UserInfo
     */
    fun userInfo(userInfo: UserInfo): Builder {
      options = PilgrimSdkOptions(
        options.logLevel,
        options.isDebugLoggingEnabled,
        options.exceptionHandler,
        options.notificationHandler,
        userInfo,
        options.foregroundNotificationText,
        options.foregroundNotificationIcon,
        options.isForegroundServiceEnabled,
        options.foregroundNotificationTarget,
        options.foregroundNotificationChannelId,
        options.foregroundNotificationTitle,
        options.liveConsoleEventsEnabled,
        options.allowAdIdTracking
      )
      return this
    }

    /**
     * Sets the handler for the exceptions that the Movement SDK reports.
     *
     * @param handler the exception handler to be used in the Movement SDK
     * @return the builder instance
     */
    fun exceptionHandler(handler: ExceptionHandler): Builder {
      options = PilgrimSdkOptions(
        options.logLevel,
        options.isDebugLoggingEnabled,
        handler,
        options.notificationHandler,
        options.userInfo,
        options.foregroundNotificationText,
        options.foregroundNotificationIcon,
        options.isForegroundServiceEnabled,
        options.foregroundNotificationTarget,
        options.foregroundNotificationChannelId,
        options.foregroundNotificationTitle,
        options.liveConsoleEventsEnabled,
        options.allowAdIdTracking
      )
      return this
    }

    /**
     * Sets the OAuth token to be used on API requests.
     *
     * @param token the OAuth token to be used in the Movement SDK
     * @return the Builder instance with the OAuth token set
     */
    fun oauthToken(token: String): Builder {
      this.oauthToken = token
      return this
    }
  }

  companion object {
    private const val TAG = "MovementSdk"
    @SuppressLint("StaticFieldLeak")
    private var instance: MovementSdk? = null

    /**
     * Starts Movement SDK on the device.
     *
     * @param context Application Context
     */
    @JvmStatic
    fun start(context: Context) {
      start(context, false)
    }

    /**
     * Starts Movement SDK on the device.
     *
     * @param context Application Context
     * @param continueOnReboot whether the start follows a reboot; the engine's boot broadcast
     * registers the SDK anew either way
     */
    @JvmStatic
    internal fun start(
      context: Context,
      continueOnReboot: Boolean
    ) {
      // The previous enabled flag is read before it is overwritten. Only a transition from
      // disabled to enabled sends a status request.
      val preferences = get().services.preferences()
      val enabled = preferences.isEnabled()
      preferences.setEnabled(true)

      (PilgrimEngine.instance ?: throw IllegalStateException(
        "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
      )).sendBootBroadcast(
        context,
        false
      )
      get().log(
        LogLevel.DEBUG,
        "Starting the Movement SDK"
      )

      // The status request carries whether this is the first ever enable. The flag defaults to
      // true and is cleared right after submitting, so only the first start reports true.
      if (!enabled) {
        val executor = get().services.requestExecutor()
        val requests = Requests.instance
          ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        executor.submitWithCallback(
          requests
            .statusRequest(
              true,
              preferences.sharedPreferences().getBoolean(
                "pilgrimsdk_first_enable",
                true
              )
            ),
          get().pilgrimConfigCallback
        )
        preferences.sharedPreferences().edit().putBoolean("pilgrimsdk_first_enable", false).apply()
      }
    }

    /**
     * Disables Movement SDK on the device.
     *
     * @param context Application Context
     */
    @JvmStatic
    fun stop(context: Context) {
      val preferences = get().services.preferences()
      val enabled = preferences.isEnabled()
      preferences.setEnabled(false)

      (PilgrimEngine.instance ?: throw IllegalStateException(
        "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
      )).sendBootBroadcast(
        context,
        false
      )
      get().log(
        LogLevel.DEBUG,
        "Stopped the Movement SDK"
      )
      get().services.logger()
        .logLocal(LogLevel.DEBUG, "Disabling the Movement SDK")
      // A disable status request is sent only when the SDK was enabled before this call, so
      // repeated stop() calls send nothing.
      if (enabled) {
        val executor = get().services.requestExecutor()
        val requests = Requests.instance
          ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        executor.submit(requests.statusRequest(false, false))
      }
    }

    /**
     * Cleans up local data stored by Movement SDK.
     *
     * @param context Application Context
     */
    @JvmStatic
    fun clearAllData(context: Context) {
      val services = get().services as PilgrimApp
      // Table resets and preference clears run under the services lock so they don't interleave
      // with other work using that lock.
      synchronized(services.lock) {
        val executor = services.requestExecutor()
        val requests = Requests.instance
          ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
        // The server clear request is queued before the local data goes away. Its outcome is not
        // observed.
        executor.submitWithCallback(
          requests.clearDataRequest(),
          null
        )

        SdkPreferences.get().let { settings ->
          settings.setCurrentStopRegion(null)
          settings.setLastLocationJson(null)
          settings.setNeedsRegionsUpdate(true)
          settings.setRequestRetries(0)
          settings.setRetryStartTime(0L)
          settings.setFatalSubmitCount(0)
          settings.setFirstFatalSubmitTime(0L)
          // Clearing data also marks the SDK disabled, but no disable status request is sent from
          // here.
          settings.setEnabled(false)
          settings.sharedPreferences().edit().putLong("last_regions_update", 0L).apply()
          settings.clearCachedState()
        }

        val database = services.database
        val db = database.writableDatabase
        // Each table is reset in turn, and the listener is told after every single reset, not once
        // at the end.
        for (tableClass in database.tables) {
          database.getTable(tableClass).reset(db)
          database.listener?.onReset()
        }
      }
      CacheStore.deleteFile(context, "regions.json")
      Visit.saveCurrentVisit(context, null)
      PilgrimCachedFileCollection.delete(context)
      Journey.clearTrip(context)
      val engine = PilgrimEngine.instance ?: throw IllegalStateException(
        "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
      )
      // Each feature clears its own stored data. This throws if the engine was never created.
      engine.modules.forEach { (it as EngineModule).clearState(context) }

      val sdk = get()
      // The OAuth token and in-memory user info are dropped as well. The stored user info
      // preference is not touched here.
      sdk.setOauthToken(null)
      val current = PilgrimSdkOptions.instance
      PilgrimSdkOptions.instance = PilgrimSdkOptions(
        current.logLevel,
        current.isDebugLoggingEnabled,
        current.exceptionHandler,
        current.notificationHandler,
        null,
        current.foregroundNotificationText,
        current.foregroundNotificationIcon,
        current.isForegroundServiceEnabled,
        current.foregroundNotificationTarget,
        current.foregroundNotificationChannelId,
        current.foregroundNotificationTitle,
        current.liveConsoleEventsEnabled,
        current.allowAdIdTracking
      )
      sdk.log(
        LogLevel.DEBUG,
        "Clearing the Movement SDK"
      )
    }

    /**
     * Gets the stored debug logs.
     *
     * @return the debug logs
     */
    @JvmStatic
    val debugLogs: List<DebugLogItem>
      get() = (get().services as PilgrimApp).database.getTable(DebugLogTable::class.java).getLogs()

    /**
     * Clear all debug logs
     */
    @JvmStatic
    fun clearDebugLogs() {
      (get().services as PilgrimApp).database.getTable(DebugLogTable::class.java).clear()
    }

    /**
     *  Sets the MovementSdk singleton instance if it has not been set yet.
     *
     *  @param instance the MovementSdk instance
     */
    @JvmStatic
    @Synchronized
    internal fun set(instance: MovementSdk) {
      // Only the first instance is kept. Later calls log a warning and return, so the first
      // context and services stay in use.
      if (Companion.instance != null) {
        FsLog.w(TAG, "MovementSdk.instance was already set")
        return
      }

      Companion.instance = instance
      get().log(LogLevel.DEBUG, "MovementSdk.set called; Movement SDK initialized")
    }

    /**
     * @return the singleton instance of MovementSdk, throws an exception
     * if the singleton instance has not been set yet.
     * @throws IllegalStateException
     */
    @JvmStatic
    fun get(): MovementSdk {
      return instance ?: throw IllegalStateException(
        "Movement SDK has not been initialized yet!Possible causes of this are:\n\t- You used a `tools:remove` attribute in your AndroidManifest.xml to remove MovementSdk's ContentProvider (which is fine) and did not call the alternative initialization method MovementSdk.with().\t- You used a `MovementSdk` method from a process other than your main process. This is not allowed.\n\nFrequently, the 2nd scenario will happen when using a library that adds a process to your app, like LeakCanary or ProcessPhoenix, if you forget to return early from your Application#onCreate.\nPlease contact us if you are seeing this error and none of these scenarios apply to you."
      )
    }

    /**
     *  Initializes the MovementSdk singleton, or only updates its options if it already exists.
     *
     *  @param  builder a MovementSdk.Builder instance
     */
    @JvmStatic
    fun with(builder: Builder) {
      // Options are applied before the instance check, so a repeat call with a new Builder still
      // changes logging, handlers and user info even though nothing else is rebuilt.
      PilgrimSdkOptions.updater.setInstance(builder.options)

      // Full initialization happens only once per process. Later calls fall through to the
      // consumer and token updates below.
      if (instance == null) {
        val context = builder.context
        val clientId = builder.clientId
        val clientSecret = builder.clientSecret

        FsLog.d(
          "PilgrimSdkInitializer",
          "Initializing the Pilgrim SDK"
        )

        if (PilgrimApp.instance == null) {
          PilgrimApp.instance = PilgrimApp(context)
        }
        val services = PilgrimApp.instance!!

        // Create the preferences instance
        if (SdkPreferences.instance == null) {
          SdkPreferences.instance = SdkPreferences(context)
        }
        // The system property of the same name, when set, points the SDK at another server (a
        // local stand-in in runs and tests).
        val hostName = System.getProperty("pilgrim_sdk_hostname") ?: DeviceUtils.getMetaData(
          context,
          "pilgrim_sdk_hostname",
          "sdk.movement.example"
        )
        val pathPrefix = DeviceUtils.getMetaData(context, "pilgrim_sdk_path_prefix", "")
        // The prefix is placed between path segments, so a leading or trailing slash would produce
        // a double slash in request URLs. An empty prefix is allowed.
        if ("" != pathPrefix && (pathPrefix.startsWith("/") || pathPrefix.endsWith(
            "/"
          ))
        ) {
          throw IllegalArgumentException("Path prefix must not contain leading or trailing '/'")
        }
        val apiKey = DeviceUtils.getMetaData(context, "pilgrim_sdk_key", "")
        val apiSecret = DeviceUtils.getMetaData(context, "pilgrim_sdk_secret", "")

        // A full URL (as a local server's "http://127.0.0.1:8080") is taken as it is; a plain host
        // name is reached over https.
        val apiEndpointUrl = hostName.toHttpUrlOrNull() ?: HttpUrl.Builder().scheme("https").host(hostName).build()

        val packageName = context.packageName
        var signatures: Array<Signature>
        try {
          // Signatures are passed to the HTTP factory. If the package can't be found, an empty
          // array is used and only an info message is logged.
          // An install without signing information (as under a test host) passes none.
          signatures = context.packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
          ).signatures ?: arrayOf()
        } catch (e: PackageManager.NameNotFoundException) {
          signatures = arrayOf()
          services.logger().logLocal(LogLevel.INFO, "Unable to get package signature")
        }

        // If formatting fails, the bare identifier without version or device parts is used as the
        // endpoint name.
        val endpointName: String = try {
          String.format(
            "com.ixtaren.pilgrimsdk.android:%s:%s:%s:%s:release",
            "4.0.0-rc3",
            "20221128",
            Build.VERSION.RELEASE,
            Build.MODEL
          )
        } catch (e: Exception) {
          "com.ixtaren.pilgrimsdk.android"
        }

        val interceptors = ArrayList<Interceptor>()

        // A second factory is refused outright, so this branch must never run twice. The null
        // check on instance above guards it as long as set() runs later in the same branch.
        if (HttpFactory.instance != null) {
          throw IllegalStateException("HttpFactory initialized twice")
        }
        HttpFactory.instance = HttpFactory(
          signatures,
          endpointName,
          clientId,
          clientSecret,
          apiEndpointUrl,
          pathPrefix,
          interceptors
        )

        var appPackageInfo: PackageInfo? = null
        try {
          appPackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        // Requests needs the app's version name and code. The package lookup above only swallows
        // NameNotFoundException, so a missing PackageInfo surfaces here as a NullPointerException.
        Requests.instance = Requests(services, appPackageInfo!!.versionName, appPackageInfo.versionCode.toString())

        val settings = SdkPreferences.get()

        // Debug setup runs on its own thread so it doesn't hold up initialization.
        Thread(DebugInitializer(context, settings)).start()
        // The ad id is read off the main thread, unless the app turned ad identity sharing off.
        if (PilgrimSdkOptions.instance.allowAdIdTracking) {
          Thread(AdIdFetcher(context, settings)).start()
        }

        // The cache store gets its encryption engine and preferences before anything that reads
        // cached files runs.
        CacheStore.initialized = true
        CacheStore.encryptionEngine = services.encryptionEngine.value
        CacheStore.preferences = SdkPreferences.get()

        set(MovementSdk(context, services))

        val engine = PilgrimEngine(context, services)
        // The engine is stored under PilgrimEngine.lock. If another path already set one, that one
        // is kept, but the features below are still added to the local engine built here.
        synchronized(PilgrimEngine.lock) {
          if (PilgrimEngine.instance != null) {
            FsLog.w("PilgrimEngine", "Pilgrim.instance was already set")
          } else {
            PilgrimEngine.instance = engine
          }
        }

        // Listen for wifi scan results and unmetered networks
        val scanManager = services.networkScanManager
        // The wifi scan receiver and the network callback are registered on the application
        // context so they stay alive after the caller's context goes away.
        scanManager.context.applicationContext.registerReceiver(
          scanManager.scanReceiver,
          IntentFilter("android.net.wifi.SCAN_RESULTS")
        )
        val networkCallback = WifiNetworkCallback(scanManager)
        val connectivityManager = scanManager.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder().addCapability(11).build()
        // Registering the callback can throw SecurityException. It is logged and initialization
        // goes on without network callbacks.
        try {
          connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: SecurityException) {
          FsLog.e("NetworkScanManager", "Error registering wifi receivers", e)
        }

        // All features are added to the engine before any is initialized, so a feature can look up
        // its siblings from within initialize().
        val features = arrayOf<EngineModule>(GeofenceManager(), DetectionFeature(), UserStateModule(), TripFeature(), NotificationSink())
        engine.modules.addAll(features)
        for (feature in features) {
          feature.initialize(engine.context, engine, engine.services)
        }

        // Unregistering first keeps repeated registration from adding the same callbacks twice.
        context.unregisterComponentCallbacks(services.componentCallbacks())
        context.registerComponentCallbacks(services.componentCallbacks())
        ConsumerUpdater.update(SdkPreferences.get(), services.requestExecutor())
        services.networkScanManager.listener = WifiScanListener(services)

        FsLog.d(
          "PilgrimSdkInitializer",
          "Pilgrim SDK initialization complete"
        )
      } else {
        FsLog.d(TAG, "SDK Already initialized, setting options only.")
      }

      // This block runs on every call, including the first, so credentials set on a later Builder
      // replace the ones the HTTP factory holds and trigger a consumer update. An empty id or
      // secret leaves the existing consumer untouched.
      if (builder.clientId.isNotEmpty() && builder.clientSecret.isNotEmpty()) {
        FsLog.d(TAG, "Updating SDK consumer.")
        val context = builder.context
        val clientId = builder.clientId
        val clientSecret = builder.clientSecret
        if (PilgrimApp.instance == null) {
          PilgrimApp.instance = PilgrimApp(context)
        }
        val services = PilgrimApp.instance!!
        val factory = HttpFactory.instance ?: throw IllegalStateException(
          "HttpFactory has not been initialized"
        )
        factory.clientId = clientId
        factory.clientSecret = clientSecret

        ConsumerUpdater.update(SdkPreferences.get(), services.requestExecutor())
      }

      get().setOauthToken(builder.oauthToken)
    }

    /**
     * Schedules a checkin at the venue with the given partner venue id.
     *
     * @param venueId The id used to identify the venue.
     */
    @JvmStatic
    fun checkInAtVenueWithPartnerVenueId(venueId: String) {
      schedule3rdPartyCheckinJob(get().context, venueId, VenueIdType.HARMONIZED_THIRD_PARTY)
    }

    /**
     * Schedules a checkin at the venue with the given venue id.
     *
     * @param venueId The id used to identify the venue.
     */
    @JvmStatic
    fun checkInWithVenueId(venueId: String) {
      schedule3rdPartyCheckinJob(get().context, venueId, VenueIdType.FOURSQUARE)
    }

    private fun schedule3rdPartyCheckinJob(context: Context, venueId: String, venueIdType: VenueIdType) {
      // The current visit id, or null if there is none, travels with the job so the checkin can be
      // tied to it.
      val currentPlace = Visit.getCurrentVisit(get().context)
      val builder = OneTimeWorkRequest.Builder(EvernoteAdd3rdPartyCheckinJob::class.java)
      // A one-millisecond initial delay, so the job is eligible to run almost at once.
      builder.setInitialDelay(1L, TimeUnit.MILLISECONDS)
      val inputData = Data(
        hashMapOf<String, Any?>(
          "EvernoteAdd3rdPartyCheckinJob.KEY_VENUE_ID" to venueId,
          "EvernoteAdd3rdPartyCheckinJob.KEY_VENUE_ID_TYPE" to Fson.get().toJson(venueIdType),
          "EvernoteAdd3rdPartyCheckinJob.KEY_CURRENT_PLACE_PILGRIM_VISIT_ID" to currentPlace?.visitId,
          "scheduledAt" to System.currentTimeMillis()
        )
      )
      Data.toByteArrayInternal(inputData)
      val job = builder
        .setInputData(inputData)
        .addTag("EvernoteAdd3rdPartyCheckinJob")
        .build()
      WorkManager
        .getInstance(context)
        .enqueue(job)
    }

    /**
     * Sends feedback for a visit.
     *
     * @param visitId the visit id
     * @param feedback feedback of the type [VisitFeedback]
     * @param venueId the actual venue id
     */
    @JvmStatic
    fun leaveVisitFeedback(visitId: String, feedback: VisitFeedback, venueId: String?) {
      get().log(LogLevel.DEBUG, "Trying to leave visit feedback")
      // An empty or null visit id returns silently after the debug log. No request is sent.
      if (TextUtils.isEmpty(visitId)) {
        return
      }

      val executor = get().services.requestExecutor()
      val requests = Requests.instance
        ?: throw NullPointerException("Requests instance was not set via Requests.init before calling")
      val request = requests.newRequestBuilder(Empty::class.java, false)
      // The path embeds the client id and visit id, for example
      // /v2/<clientId>/pilgrim/visits/<visitId>/update.
      request.path("/v2/" + requests.services.httpFactory().clientId + "/pilgrim/visits/" + visitId + "/update")
      request.param("feedback", feedback.toString())
      // venueId may be null, and how a null parameter is sent depends on the request builder.
      request.param("actualVenueId", venueId)
      executor.submit(request.build())
    }

    /**
     * Determines whether or not the Movement SDK foreground service is running.
     *
     * @return true if the foreground service is among the running services.
     */
    @JvmStatic
    fun isForegroundModeEnabled(context: Context): Boolean {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // Only the first 100 running services are checked. The service is matched by its class name.
      for (service in manager.getRunningServices(100)) {
        if (PilgrimSdkForegroundService::class.java.name == service.service.className) {
          return true
        }
      }
      return false
    }

    /**
     * Starts the foreground service of the Movement SDK.
     *
     * @param context Application's context.
     * @param notification The notification of the foreground service.
     * @param channelId The notification channel id.
     * @param channelName The notification channel name.
     * @param onServiceStarted Called after the service is bound.
     */
    @JvmStatic
    fun enableForeground(
      context: Context,
      notification: Notification,
      channelId: String,
      channelName: String,
      onServiceStarted: OnForegroundModeStarted? = null
    ) {
      // Foreground mode requires both an initialized instance and the enabled flag. isEnabled()
      // itself throws when the instance is missing.
      if (isEnabled().not() || instance == null) {
        throw IllegalStateException(
          """
          Movement SDK has to be started before enabling it its foreground mode.
          """.trimIndent()
        )
      }

      val intent = Intent(context, PilgrimSdkForegroundService::class.java)
      intent.action = PilgrimSdkForegroundService.ACTION_START_SERVICE_FOREGROUND
      intent.putExtra(PilgrimSdkForegroundService.NOTIFICATION_PARAM, notification)
      intent.putExtra(PilgrimSdkForegroundService.NOTIFICATION_CHANNEL_ID_PARAM, channelId)
      intent.putExtra(PilgrimSdkForegroundService.NOTIFICATION_CHANNEL_NAME_PARAM, channelName)
      // startForegroundService needs API 26 or later.
      context.startForegroundService(intent)

      // Binding hands the engine and services to the running service. The connection is unbound as
      // soon as that is done, and only then is the caller notified.
      context.bindService(
        intent,
        object : ServiceConnection {
          override fun onServiceConnected(
            name: ComponentName?,
            binder: IBinder?
          ) {
            val service = (binder as PilgrimSdkForegroundService.Binder).getService()
            val engine = PilgrimEngine.instance ?: throw IllegalStateException(
              "Pilgrim SDK was not initialized properly! Please specify your client id and secret in PilgrimSdk.Builder to initialize Pilgrim"
            )
            service.bindSDKInstance(engine, PilgrimApp.instance!!)
            context.unbindService(this)
            onServiceStarted?.onForegroundModeStarted()
          }

          override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE
      )
    }

    /**
     * Stop the Movement SDK service from running in a foreground mode.
     *
     * @param context Application's context.
     */
    @JvmStatic
    fun stopForeground(context: Context) {
      val intent = Intent(context, PilgrimSdkForegroundService::class.java)
      intent.action = PilgrimSdkForegroundService.ACTION_STOP_FOREGROUND_SERVICE
      // The stop action is set on the intent, but stopService stops the service whatever the
      // action.
      context.stopService(intent)
    }

    /**
     * Gets the stored geofence area of the user's location, if there is one
     *
     * @return the geofence area or null
     */
    @JvmStatic
    fun getCurrentGeofenceArea(): String? {
      val services = get().services
      return services.preferences().sharedPreferences().getString("geofence_area", null)
    }

    /**
     * This gets any cached geofences the movement SDK is currently tracking
     *
     * @return a List of currently tracked Geofences.
     */
    @JvmStatic
    fun getCachedGeofences(): List<Geofence> {
      return (get().services as PilgrimApp).database.getTable(GeofenceTable::class.java).getGeofences()
    }

    /**
     * @return a human readable summary of the SDK state
     */
    @JvmStatic
    fun getDebugInfo(): String {
      val pilgrimSettings = get().services.pilgrimSettings()
      val context = get().context

      var content: String? = null
      // If the cached motion state is missing or unreadable, the error is logged with the raw
      // content and default SpeedStrategy values are shown instead.
      val moveSettings: SpeedStrategy = (try {
        content = PilgrimCachedFileCollection.loadRadarMotionState(context)
        Fson.fromJson(content, TypeToken.get(SpeedStrategy::class.java))
      } catch (ex: Exception) {
        FsLog.e("SpeedStrategy", "Error loading speed: $content", ex)
        null
      }) ?: SpeedStrategy()

      return StringBuilder("Local:\n")
        .append("Debug uuid: ${PilgrimEventManager.getProguardDebugUuid(get().context)}\n")
        .append("Install ID: ").append(getInstallId()).append("\n")
        .append("Client ID: ").append(get().services.httpFactory().clientId).append("\n")
        .append("Polling interval: ").append(pilgrimSettings.pollingInterval()).append(" seconds").append("\n")
        .append("Polling why: ").append(pilgrimSettings.pollingReason()).append("\n")
        .append("Last server ping: ").append(DateTimeUtils.getYesterdayTimeString(Date(pilgrimSettings.lastServerPing))).append("\n")
        .append("Last status update: ").append(
          DateTimeUtils.getYesterdayTimeString(
            Date(
              get().services.preferences().sharedPreferences().getLong("pilgrimsdk_last_status_check_time", 0L)
            )
          )
        )
        .append("\n")
        .apply {
          if (pilgrimSettings.stopRegion != null) {
            append("Listening for a geofence:\n")
              .append("  radius: ").append(pilgrimSettings.stopRegion!!.radius).append("\n")
              .append("  location: ").append(pilgrimSettings.stopRegion!!.lat).append(",").append(pilgrimSettings.stopRegion!!.lng).append("\n")
          } else {
            append("Not listening to any geofences.\n")
          }
        }
        .append("\n")
        .append("Server:\n")
        .append("Stop detection: ").append(moveSettings.stopDetection).append("\n")
        .append("Polling interval: ").append(pilgrimSettings.stopDetect!!.sampleRateInSeconds).append(" seconds").append("\n")
        .append("Fastest interval: ").append(pilgrimSettings.stopDetect!!.fastestIntervalInSeconds).append(" seconds").append("\n")
        .append("Valid location timeframe (seconds): ").append(pilgrimSettings.validLocationTimeframe).append("\n")
        .append(moveSettings.describe())
        .append("Has home/work: ").append(FrequentLocations.hasHomeOrWork(get().context)).append("\n")
        .apply {
          FrequentLocations.getHomeLocations(get().context).forEach {
            append("Home: ").append(it.toString()).append('\n')
          }
          FrequentLocations.getWorkLocations(get().context).forEach {
            append("Work: ").append(it.toString()).append('\n')
          }
        }
        .apply {
          PilgrimSdkOptions.instance.loadUserInfo(get().services.preferences())?.let {
            append(it)
          }
          UserStateStore.load(get().context)?.let { userState ->
            append("User State:\n").append(userState.toString())
          }
        }
        .append("\n")
        .append(pilgrimSettings.toString())
        .append("\n")
        .toString()
    }

    /**
     * Check if the movement SDK is enabled / currently running.
     *
     * @return Boolean value for enabled
     */
    @JvmStatic
    fun isEnabled() : Boolean {
      return get().services.preferences().isEnabled()
    }

    /**
     * Gets the unique id for the installation of this instance of Movement SDK
     *
     * @return the installation id
     */
    @JvmStatic
    fun getInstallId(): String {
      return get().services.preferences().installId()
    }

    /**
     * Resets the fatal submit limits and reports a test exception.
     */
    @JvmStatic
    fun sendTestException() {
      val preferences = get().services.preferences().sharedPreferences()
      // Clearing both keys resets the daily fatal submit limit, so the test exception isn't
      // dropped by it.
      preferences.edit().remove("daily_max_fatal_submit_count").apply()
      preferences.edit().remove("first_fatal_submit_timestamp").apply()
      ExceptionReporter().reportException(Exception("Test Exception"))
    }

    /**
     * Returns if the Movement SDK is initialized or not yet.
     *
     * @return Boolean if the Movement SDK is initialized
     */
    @JvmStatic
    fun isInitialized(): Boolean {
      // Unlike get(), this never throws, so it is safe to call before with().
      return instance != null
    }
  }
}
