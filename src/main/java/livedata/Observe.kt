package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.tracking.ObserverAdapter
import app.tracking.ValueCallback

/**
 * Hands each non-null value of data to callback while owner is alive.
 */
fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, callback: ValueCallback<*>) {
    data.observe(owner, ObserverAdapter(callback))
}
