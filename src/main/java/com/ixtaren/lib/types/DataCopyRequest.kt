/*
 * Carries two flags: whether a request can be made now and whether one is still outstanding.
 */
package com.ixtaren.lib.types

data class DataCopyRequest(val canMakeRequest: Boolean,
                           val hasOutstandingRequest: Boolean): ParcelableModel
