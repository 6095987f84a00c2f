package zg

/**
 * Wraps a value sent through LiveData so that it is handled once: the observer that takes content
 * sets hasBeenHandled, and later deliveries of the same event are ignored.
 */
open class Event<out T>(@JvmField val content: T) {

    @JvmField
    var hasBeenHandled = false
}
