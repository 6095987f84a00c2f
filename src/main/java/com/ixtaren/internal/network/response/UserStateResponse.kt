package com.ixtaren.internal.network.response

import com.ixtaren.movement.UserState

/**
 * The server's answer about the user's state: the state, what changed since the last one, and
 * whether one of the app's triggers matched.
 */
class UserStateResponse : BasePilgrimResponse() {
    var state: UserState? = null
    var metadata: String? = null
    var changeEvents: List<UserState.Component> = emptyList()
}
