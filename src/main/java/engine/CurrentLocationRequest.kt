package engine

import android.content.Context
import app.pilgrim.state.LocationConfig
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.network.response.CurrentLocationResponse
import http.PilgrimRequest
import requests.Requests

/**
 * Asks the server where the user is now (currentlocation) for the given fix.
 */
class CurrentLocationRequest(context: Context, settings: LocationConfig, location: FoursquareLocation) :
    PilgrimRequest<CurrentLocationResponse>(
        CurrentLocationResponse::class.java,
        "POST",
        "/v2/" + Requests.instance!!.services.httpFactory().appPath + "/pilgrim/currentlocation",
        mapOf(
            "ll" to location.lat.toString() + "," + location.lng,
            "llAcc" to location.accuracy.toString(),
            "timestamp" to location.time.toString(),
            "installId" to Requests.instance!!.services.preferences().installId()
        )
    )
