/*
 * Holds NO_OP, a listener that keeps every inherited empty callback.
 */
package injection

object LifecycleListeners {
	val NO_OP: LifecycleListener = object : LifecycleListener() {}
}
