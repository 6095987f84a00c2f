package events

/**
 * The handled-once wrapper of zg.Event, under the name that the onboarding listeners use.
 */
open class Event<out T>(content: T) : zg.Event<T>(content)
