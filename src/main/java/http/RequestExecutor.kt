package http

import com.ixtaren.internal.network.RequestResult
import com.ixtaren.internal.util.FsLog
import queue.RequestQueue
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the SDK's requests: in order on one background thread (submit), or at once on the
 * caller's thread (execute).
 */
class RequestExecutor(private val executor: ExecutorService = Executors.newSingleThreadExecutor()) : RequestQueue {

    override fun <T> send(request: PilgrimRequest<T>, callback: RequestCallbacks.Callback<T>?) = submitWithCallback(request, callback)

    fun <T> submit(request: PilgrimRequest<T>) = submitWithCallback(request, null)

    fun <T> submitWithCallback(request: PilgrimRequest<T>, callback: RequestCallbacks.Callback<T>?) {
        executor.execute {
            val id = UUID.randomUUID().toString()
            callback?.onStart(id)
            try {
                val result = request.prepare().execute()
                if (result.isSuccessful()) {
                    callback?.onSuccess(result.data(), RequestCallbacks.ResponseInfo(id, result.httpCode))
                } else {
                    FsLog.d(TAG, "Request ${request.path} failed: ${result.errorMessage()}")
                    callback?.onFail(id, result.error, result.message, result.response, result)
                }
            } catch (e: Exception) {
                FsLog.e(TAG, "Request ${request.path} failed", e)
                callback?.onFail(id, null, e.message, null, null)
            }
            callback?.onFinish(id)
        }
    }

    /**
     * Runs the request on the calling thread; contextInfo is what the logger knows about the
     * call and is only logged.
     */
    fun <T> execute(request: PilgrimRequest<T>, contextInfo: Any?): RequestResult<T> {
        FsLog.d(TAG, "Executing ${request.path} ($contextInfo)")
        return request.prepare().execute()
    }

    companion object {
        private const val TAG = "RequestExecutor"
    }
}
