package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.tracking.ObserverAdapter
import app.tracking.ValueCallback

/**
 * Hands each event of a screen to callback while owner is alive.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, callback: ValueCallback<*>) =
    observe(owner, ObserverAdapter(callback))
