package requests

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.internal.network.response.UserStateResponse
import java.io.IOException

/**
 * The userstate request for one location.
 */
class UserStateRequest(private val requests: Requests) {
    private var location: FoursquareLocation? = null

    fun location(location: FoursquareLocation): UserStateRequest = apply { this.location = location }

    /**
     * The server's answer; a failed request throws, so the caller can back off.
     */
    fun execute(): UserStateResponse? {
        val result = requests.userStateRequest(location!!).prepare().execute()
        if (!result.isSuccessful()) {
            throw IOException("userstate failed: " + result.errorMessage())
        }
        return result.data()
    }
}
