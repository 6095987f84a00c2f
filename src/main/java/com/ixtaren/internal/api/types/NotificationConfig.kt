package com.ixtaren.internal.api.types

/**
 * Which visits the server wants the app to be told about: its triggers, and whether exits and
 * home or work visits count.
 */
class NotificationConfig(
    private val triggers: List<NotificationTrigger> = emptyList(),
    private val notifyOnExit: Boolean = false,
    private val notifyAtHome: Boolean = false,
    private val notifyAtWork: Boolean = false
) {
    class NotificationTrigger(
        val minConfidence: String? = null,
        val categoryIds: List<String>? = null,
        val chainIds: List<String>? = null,
        val venueIds: List<String>? = null
    )

    fun getTriggers(): List<NotificationTrigger> = triggers ?: emptyList()

    fun shouldNotifyOnExit(): Boolean = notifyOnExit

    fun shouldNotifyAtHome(): Boolean = notifyAtHome

    fun shouldNotifyAtWork(): Boolean = notifyAtWork
}
