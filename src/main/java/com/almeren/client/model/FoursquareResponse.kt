/*
 * Generic wrapper whose response payload defaults to null when absent.
 */
package com.almeren.client.model

data class FoursquareResponse<T>(val response: T? = null)
