package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.tracking.ObserverAdapter
import app.tracking.ValueCallback

/**
 * Hands each non-null value to callback while owner is alive.
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, callback: ValueCallback<*>) =
    observe(owner, ObserverAdapter(callback))

/**
 * Hands each Event, handled or not, to callback, which takes its content once.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, callback: ValueCallback<*>) =
    observe(owner, ObserverAdapter(callback))
