/*
 * Sets up Firebase Remote Config for experiments. The constructor applies start-up settings and
 * installs defaults parsed from a bundled XML resource. fetchFirebaseRemoteConfig fetches fresh
 * values without activating them, while fetchExperiments fetches and activates. Both hand the
 * resulting Task to callback objects that are given this repository. getFirebaseToken works on its
 * own and does not touch the config.
 */
package com.almeren.client.repositories

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.velrevel.client.panel.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.panel.ExperimentsCompleteCallback
import app.panel.ExperimentsFetchCallback
import java.io.IOException

class ExperimentsRepository(tracking: TrackingRepository){
    /**
     * Assigned only after the defaults are loaded; the constructor parameter, not this field,
     * supplies the context used for parsing.
     */
    val tracking: TrackingRepository
    /**
     * Firebase returns the same default instance on every getInstance call, so settings applied
     * here affect every other user of it in the app.
     */
    val remoteConfig: FirebaseRemoteConfig


    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val builder = FirebaseRemoteConfigSettings.Builder()
        // 3600 seconds means fetches within an hour are served from cache until
        // fetchFirebaseRemoteConfig lowers the interval to 0.
        builder.setMinimumFetchIntervalInSeconds(3600L) // minimum fetch interval, in seconds
        builder.setFetchTimeoutInSeconds(30L) // fetch timeout, in seconds
        val settings = builder.build()
        // The returned Task is not awaited, so the defaults below are installed while it may still
        // be pending.
        remoteConfig.setConfigSettingsAsync(settings)

        // read the key/value entries of the bundled defaults XML
        val context = tracking.context
        // Values stay as Strings, because the text of each value element is stored without
        // conversion.
        val defaults = HashMap<String, Any>()
        try {
            val resources = context.resources
            if (resources != null) {
                // The parser starts at START_DOCUMENT, and each next() call advances by one event
                // until END_DOCUMENT.
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Remembers which element is open so that the TEXT event that follows can
                        // be routed to key or value.
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // On the end of an entry, the pair is stored only if both key and value
                        // were seen, and then both are reset, so an incomplete entry is dropped
                        // instead of pairing with text from the next one; a repeated key keeps the
                        // later value.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Cleared on every end tag, so text between elements, such as whitespace
                        // after a closing value tag, is never taken as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        }

        // The defaults map becomes the config content.
        remoteConfig.setDefaultsAsync(defaults)
        this.remoteConfig = remoteConfig
        this.tracking = tracking
    }

    /**
     * New settings with a 0 second interval are applied first and the fetch runs only after that,
     * so this fetch skips the one-hour cache; the values are not activated here, and the 0 second
     * interval stays in force for later fetches.
     */
    fun fetchFirebaseRemoteConfig(onComplete: (Boolean) -> Unit){
        val builder = FirebaseRemoteConfigSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(0L) // minimum fetch interval, in seconds
        builder.setFetchTimeoutInSeconds(30L) // fetch timeout, in seconds
        val settings = builder.build()
        remoteConfig.setConfigSettingsAsync(settings).continueWithTask { remoteConfig.fetch() }
                .addOnCompleteListener(ExperimentsFetchCallback(this, onComplete))
    }

    /**
     * Fetches and activates the experiments with the start-up settings; onComplete runs on the
     * main thread whether or not that worked.
     */
    fun fetchExperiments(onComplete: () -> Unit) {
        // Uses whatever settings are in force at that moment: 3600 seconds after construction, or
        // 0 seconds once fetchFirebaseRemoteConfig has run.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ExperimentsCompleteCallback(onComplete, this))
    }

    /**
     * Hands the app's Firebase messaging token to onToken once it is known.
     */
    fun getFirebaseToken(onToken: (String) -> Unit) {
        // Only a success listener is attached, so onToken is never called if the token cannot be
        // retrieved.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { onToken(it) }
    }
}
