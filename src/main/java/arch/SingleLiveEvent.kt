package arch

/**
 * The one-shot event LiveData of base.SingleLiveEvent, under the name that the files importing
 * arch use.
 */
open class SingleLiveEvent<T> : base.SingleLiveEvent<T>()
