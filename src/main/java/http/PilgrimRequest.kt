package http

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.network.RequestResult

/**
 * One request to the SDK's server, built by requests.Requests and run by the HTTP factory.
 */
open class PilgrimRequest<T>(
    val type: Class<T>,
    val method: String,
    val path: String,
    val params: Map<String, String>
) {
    @Volatile
    private var factory: HttpFactory? = null

    /**
     * Binds the request to the current HTTP factory.
     */
    fun prepare(): PilgrimRequest<T> {
        factory = HttpFactory.instance ?: throw IllegalStateException("HttpFactory has not been initialized")
        return this
    }

    fun execute(): RequestResult<T> {
        val f = factory ?: prepare().factory!!
        return f.execute(method, path, params, type)
    }

    fun call(): TypedNetworkResponse<T> = TypedNetworkResponse(execute())

    /**
     * Collects a request's path and parameters; a null value leaves the parameter out.
     */
    class Builder<T>(private val type: Class<T>) {
        private var method = "GET"
        private var path = ""
        private val params = LinkedHashMap<String, String>()

        fun get(): Builder<T> = apply { method = "GET" }

        fun post(): Builder<T> = apply { method = "POST" }

        fun path(path: String): Builder<T> = apply { this.path = path }

        fun param(name: String, value: String?): Builder<T> = apply {
            if (value != null) params[name] = value
        }

        /**
         * Where the request is made: ll, and llAcc when the fix has an accuracy.
         */
        fun location(location: FoursquareLocation): Builder<T> =
            param("ll", location.lat.toString() + "," + location.lng)
                .param("llAcc", if (location.hasAccuracy) location.accuracy.toString() else null)

        fun build(): PilgrimRequest<T> = PilgrimRequest(type, method, path, LinkedHashMap(params))
    }
}
