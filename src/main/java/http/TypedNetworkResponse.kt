package http

import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.internal.network.RequestResult

/**
 * A finished request as its caller reads it: success, the error, and the payload.
 */
class TypedNetworkResponse<T>(val result: RequestResult<T>) {
    val isSuccessful: Boolean get() = result.isSuccessful()

    val error: FoursquareError? get() = result.error

    fun body(): T? = result.data()
}
