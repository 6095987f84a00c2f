package app.pilgrim.config

import app.pilgrim.encoding.TrailEncoder
import com.ixtaren.internal.pilgrim.PilgrimApp
import engine.VisitStore
import http.PilgrimRequest

/**
 * Adds what a request carries beyond its own parameters.
 */
object RequestConfigurator {
    /**
     * The trail of fixes kept since the last upload goes with the request, when there is one.
     */
    @JvmStatic
    fun addTrails(services: PilgrimApp, request: PilgrimRequest.Builder<*>) {
        val trail = VisitStore.trail(services.context)
        if (trail.isNotEmpty()) {
            request.param("trails", TrailEncoder.encode(trail))
        }
    }
}
