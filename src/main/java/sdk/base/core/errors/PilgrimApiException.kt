package sdk.base.core.errors

import com.ixtaren.internal.network.FoursquareError

/**
 * The SDK's server answered a request with an error.
 */
class PilgrimApiException(val error: FoursquareError?, message: String?) : Exception(message)
