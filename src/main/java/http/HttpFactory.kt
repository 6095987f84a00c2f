package http

import android.content.pm.Signature
import com.google.gson.reflect.TypeToken
import com.ixtaren.api.types.ResponseV2
import com.ixtaren.internal.api.Fson
import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.internal.network.RequestResult
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Holds the SDK's HTTP client, its server address and consumer credentials, and runs requests
 * against the server.
 */
class HttpFactory(
    val signatures: Array<Signature>,
    val endpointName: String,
    @Volatile var clientId: String,
    @Volatile var clientSecret: String,
    val baseUrl: HttpUrl,
    val pathPrefix: String,
    interceptors: List<Interceptor>
) {
    @Volatile
    var client: OkHttpClient = OkHttpClient.Builder().apply {
        interceptors.forEach { addInterceptor(it) }
    }.build()

    /**
     * An empty token counts as none.
     */
    @Volatile
    var oauthToken: String? = null
        set(value) {
            field = if (value.isNullOrEmpty()) null else value
        }

    /**
     * The part of the SDK's paths that names the app: its client id.
     */
    val appPath: String get() = clientId

    /**
     * Runs one request and parses the server's envelope. GET sends the parameters in the query,
     * POST as a form. Consumer credentials, the OAuth token and the API version go with every
     * request.
     */
    fun <T> execute(method: String, path: String, params: Map<String, String>, type: Class<T>): RequestResult<T> {
        val urlBuilder = baseUrl.newBuilder()
        if (pathPrefix.isNotEmpty()) {
            urlBuilder.addPathSegments(pathPrefix)
        }
        urlBuilder.addPathSegments(path.trimStart('/'))
        val all = LinkedHashMap(params)
        all["client_id"] = clientId
        all["client_secret"] = clientSecret
        all["v"] = API_VERSION
        oauthToken?.let { all["oauth_token"] = it }
        val requestBuilder = Request.Builder().header("User-Agent", endpointName)
        if (method == "GET") {
            all.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v) }
            requestBuilder.url(urlBuilder.build()).get()
        } else {
            val form = FormBody.Builder()
            all.forEach { (k, v) -> form.add(k, v) }
            requestBuilder.url(urlBuilder.build()).post(form.build())
        }
        return try {
            client.newCall(requestBuilder.build()).execute().use { response ->
                val body = response.body?.string()
                val envelope: ResponseV2<T>? = try {
                    @Suppress("UNCHECKED_CAST")
                    Fson.fromJson(body, TypeToken.getParameterized(ResponseV2::class.java, type) as TypeToken<ResponseV2<T>>)
                } catch (e: Exception) {
                    null
                }
                val code = envelope?.meta?.code ?: response.code
                when {
                    response.isSuccessful && envelope != null && code in 200..299 -> RequestResult(envelope, null, null, code)
                    envelope == null && response.isSuccessful -> RequestResult(null, FoursquareError.PARSE_ERROR, "Unreadable response", code)
                    else -> RequestResult(envelope, FoursquareError.fromCode(code), envelope?.meta?.errorDetail, code)
                }
            }
        } catch (e: IOException) {
            RequestResult(null, FoursquareError.NETWORK_UNAVAILABLE, e.message, 0)
        }
    }

    companion object {
        const val API_VERSION = "20221128"

        @JvmField
        @Volatile
        var instance: HttpFactory? = null
    }
}
