package http

import com.ixtaren.api.types.ResponseV2
import com.ixtaren.internal.network.FoursquareError
import com.ixtaren.internal.network.RequestResult

/**
 * Callbacks for requests that run in the background.
 */
class RequestCallbacks {
    class ResponseInfo(val id: String, val httpCode: Int)

    open class Callback<T> {
        /**
         * Called before the request is sent, and after its outcome was handed on.
         */
        open fun onStart(id: String) {}

        open fun onFinish(id: String) {}

        open fun onSuccess(response: T?, info: ResponseInfo) {}

        open fun onFail(id: String, error: FoursquareError?, message: String?, response: ResponseV2<T>?, result: RequestResult<T>?) {}
    }
}
