package com.ixtaren.api.types

/**
 * Marks the SDK's types that come from the server's JSON.
 */
interface FoursquareType
