package injection

/**
 * Marks the activities and fragments whose dependencies are injected when they are created.
 */
interface Injectable
