package com.ixtaren.internal.api.types

import com.ixtaren.api.types.StopRegion

/**
 * When the SDK next calls the server: on leaving this stop region.
 */
class NextPing(val stopRegion: StopRegion?)
