package base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: a value set once is delivered to one observer once, and is not
 * replayed when an observer subscribes again (for example after a rotation).
 *
 * send and setEvent set the value at once and must be called on the main thread; post, postEvent
 * and emit hand it to the main thread and may be called from any thread.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun send(value: T) = setValue(value)

    @MainThread
    fun setEvent(value: T) = setValue(value)

    fun post(value: T) = postValue(value)

    fun postEvent(value: T) = postValue(value)

    fun emit(value: T) = postValue(value)
}
