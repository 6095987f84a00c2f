package com.ixtaren.internal.network.response

import com.ixtaren.api.types.PilgrimConfig
import com.ixtaren.internal.api.types.NotificationConfig

/**
 * What every SDK endpoint may answer with: new settings for the SDK.
 */
open class BasePilgrimResponse {
    var pilgrimConfig: PilgrimConfig? = null
    var notificationConfig: NotificationConfig? = null
    var matchedTrigger: Boolean = false
    var shutdown: Boolean = false

    /**
     * Whether the server found that one of the app's triggers matched.
     */
    fun hasMatchedTrigger(): Boolean = matchedTrigger

    /**
     * Whether the server tells the SDK to stop.
     */
    fun needsShutdown(): Boolean = shutdown
}
