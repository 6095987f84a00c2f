package zg

/**
 * The one-shot event LiveData of base.SingleLiveEvent, under the name that the files importing
 * zg use.
 */
open class SingleLiveEvent<T> : base.SingleLiveEvent<T>()
