package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.tracking.ObserverAdapter
import app.tracking.ValueCallback

/**
 * Hands each non-null value of data to callback for as long as the owner lives.
 */
fun <T> observeFlow(data: LiveData<T>, owner: LifecycleOwner, callback: ValueCallback<*>) =
    data.observe(owner, ObserverAdapter(callback))

@JvmName("observeFlowCallbackOn")
fun <T> LiveData<T>.observeFlow(owner: LifecycleOwner, callback: ValueCallback<*>) =
    observe(owner, ObserverAdapter(callback))
