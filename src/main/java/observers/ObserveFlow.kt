package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a screen's events for as long as the owner lives.
 */
fun <T> observeFlow(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    data.observe(owner, observer)

@JvmName("observeFlowOn")
fun <T> LiveData<T>.observeFlow(owner: LifecycleOwner, observer: Observer<in T>) =
    observe(owner, observer)
