package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.tracking.ObserverAdapter
import app.tracking.ValueCallback

/**
 * Hands each non-null value to callback while owner is alive.
 */
@JvmName("observeOn")
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, callback: ValueCallback<*>) =
    observe(owner, ObserverAdapter(callback))
