package com.almeren.client.repositories

import ce.b_2
import com.velrevel.client.panel.R
import jc.j_2
import mf.a_2
import mf.d_2
import mf.e_2
import mf.i_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.panel.ExperimentsFetchCallback
import java.io.IOException

/**
 * Wraps remote config. Bundled XML defaults are loaded at construction and fresh values are
 * fetched on demand.
 */
class ExperimentsRepository(tracking: TrackingRepository){
    val tracking: TrackingRepository
    val remoteConfig: d_2


    init {
        val remoteConfig = ae.d_2.c().b(i_2::class.java).c()
        val builder = e_2.a_2()
        // During construction, values fetched within the last hour are reused.
        builder.a(3600L) // minimum fetch interval, in seconds
        builder.a = 30L // fetch timeout, in seconds
        val settings = e_2(builder)
        j_2.c(remoteConfig.c, a_2(remoteConfig, settings))

        // read the key/value entries of the bundled defaults XML
        val context = remoteConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources != null) {
                // Each entry element holds a key and a value child element. A pair is stored only
                // once both texts have been read.
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // The pair is flushed at the end of an entry. An entry missing either
                        // child is dropped, and leftovers never carry over into the next entry.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag makes whitespace text between elements get ignored.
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

        // The defaults map becomes the config content, with an empty array and empty object for
        // the remaining fields.
        val configContainer = try {
            nf.e_2(JSONObject(defaults), nf.e_2.f, JSONArray(), JSONObject())
        } catch (e: JSONException) {
            j_2.e(null)
            null
        }
        if (configContainer != null) {
            remoteConfig.f.c(configContainer).q(b_2.b)
        }
        this.remoteConfig = remoteConfig
        this.tracking = tracking
    }

    fun fetchFirebaseRemoteConfig(onComplete: (Boolean) -> Unit){
        val builder = e_2.a_2()
        // A zero interval makes this call fetch fresh values, ignoring the hourly cache used at
        // startup.
        builder.a(0L) // minimum fetch interval, in seconds
        builder.a = 30L // fetch timeout, in seconds
        val settings = e_2(builder)
        j_2.c(remoteConfig.c, a_2(remoteConfig, settings)).b(ExperimentsFetchCallback(this, onComplete))
    }
}
