package app.pilgrim.state

import android.content.Context
import com.google.gson.JsonParser
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.network.response.FetchGeofencesResponse
import com.ixtaren.internal.pilgrim.PilgrimApp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Watches the SDK's server answers: one that carries geofences (with the area they cover) replaces
 * the geofences the geofence manager holds.
 */
class HttpInterceptor(private val context: Context, private val geofenceManager: GeofenceManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            val text = response.peekBody(MAX_BODY).string()
            val payload = JsonParser.parseString(text).asJsonObject.getAsJsonObject("response")
            if (payload != null && payload.has("geofences")) {
                val fetched = Fson.fromJson(payload.toString(), FetchGeofencesResponse::class.java)
                val geofences = fetched?.geofences
                if (geofences != null) {
                    (geofenceManager.services as PilgrimApp).preferences()
                        .setGeofenceArea(fetched.area?.let { Fson.toJson(it, AreaTypeToken()) })
                    geofenceManager.replaceGeofences(geofences)
                }
            }
        } catch (e: Exception) {
            // Not JSON, or not an answer that carries geofences.
        }
        return response
    }

    companion object {
        private const val MAX_BODY = 1024L * 1024L
    }
}
