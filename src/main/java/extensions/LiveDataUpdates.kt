package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Hands each non-null value to onUpdate while the owner is alive.
 */
fun <T> LiveData<T>.listenOnlyUpdates(owner: LifecycleOwner, onUpdate: (T) -> Unit) =
    observe(owner) { value -> value?.let(onUpdate) }
