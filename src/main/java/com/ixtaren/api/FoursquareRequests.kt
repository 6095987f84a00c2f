/*
 * Factory object for Foursquare API requests. venueAndVenueRelated only forwards its arguments to
 * FoursquareApi.VenueAndVenueRelatedMultiRequest. DominantColorRequest turns photo swatch colors
 * into a POST request built with FoursquareRequest.Builder.
 */
package com.ixtaren.api

import com.ixtaren.network.request.FoursquareRequest

object FoursquareRequests {

    @JvmStatic
    fun venueAndVenueRelated(
        venueId: String,
        groupId: String? = null,
        location: com.ixtaren.api.FoursquareLocation? = null,
        fields: List<String>? = null,
        query: String? = null,
        sort: String? = null,
        limit: Int? = null,
        categoryId: String? = null,
        intent: String? = null,
        locale: String? = null,
        checkin: Boolean = false,
        near: String? = null,
        additionalParams: Map<String, List<String>> = emptyMap()
        ) : FoursquareApi.VenueAndVenueRelatedMultiRequest {
        return FoursquareApi.VenueAndVenueRelatedMultiRequest(venueId, groupId, location, fields,
                query, sort, limit, categoryId, intent,
                locale, checkin, near, additionalParams)
    }

    data class DominantColorRequest(
        val photoId: String,
        val computeTime: Long,
        val colors: Map<SwatchType, SwatchColors>
    ) {

        /**
         * For example, colors {DOMINANT -> SwatchColors(1, 2)} becomes
         * "Dominant:1,DominantText:2". Entry order follows the map's iteration order, and an empty
         * map sends an empty colors string.
         */
        fun toRequest(): FoursquareRequest {
            return FoursquareRequest.Builder()
                    .post("/photos/$photoId/update")
                    .type(Void::class.java)
                    .addParam("algorithmVersion", "3")
                    .addParam("computeTime", computeTime.toString())
                    .addParam("colors", colors.flatMap {
                        // Each swatch contributes a background and a text color entry
                        listOf("${it.key.apiName}:${it.value.background}",
                                "${it.key.apiName}Text:${it.value.textColor}")
                    }.joinToString(","))
                    .build()
        }
    }

}
