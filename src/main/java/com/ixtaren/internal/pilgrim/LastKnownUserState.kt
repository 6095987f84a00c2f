package com.ixtaren.internal.pilgrim

import com.ixtaren.api.FoursquareLocation
import com.ixtaren.movement.UserState

/**
 * The user state the server last reported, with the fix it was asked for.
 */
data class LastKnownUserState(val state: UserState, val location: FoursquareLocation)
