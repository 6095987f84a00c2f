/*
 * Gives Gson a VenueSearchTypeAdapter for VenueSearch requests and holds the list type tokens that
 * the adapter uses for venues and sections.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.VenueSearch;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public class VenueSearchTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Shared tokens read by VenueSearchTypeAdapter when writing and reading its generic lists.
     */
    public static final VenueListTypeToken VENUE_LIST_TYPE = new VenueListTypeToken();
    public static final VenueSearchSectionListTypeToken VENUE_SECTION_LIST_TYPE = new VenueSearchSectionListTypeToken(); 

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create( final Gson gson, final TypeToken<T> type ) {

        // Exact raw-class match. Returning null leaves other types to Gson's other factories.
        if ( type.getRawType() != VenueSearch.class ) {
            return null; // this factory only creates adapters for VenueSearch Objects
        }

        // A new adapter is bound to the requesting Gson on each call.
        return (TypeAdapter<T>)new VenueSearchTypeAdapter( gson );
    }
}
