/*
 * Converts VenueSearch to and from JSON by hand, delegating nested venues, stickers and sections
 * to the shared Gson. JSON key names differ from field names: "header" holds query, "geoVenue"
 * holds topVenue, and "stickers" is an array that is keyed by sticker id in memory. Reading
 * accepts "venues" or "minivenues" for the venue list. Tokens for the generic lists come from
 * VenueSearchTypeAdapterFactory.
 */
package com.ixtaren.lib.parsers.gson;

import android.text.TextUtils;

import com.ixtaren.lib.types.Venue;
import com.ixtaren.lib.types.VenueSearch;
import com.ixtaren.lib.types.VenueStickerIds;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class VenueSearchTypeAdapter extends TypeAdapter {

    /**
     * The Gson that created this adapter; nested venues, stickers and sections go through its
     * adapters.
     */
    private final Gson gson;

    public VenueSearchTypeAdapter( final Gson gson ) {
        this.gson = gson;
    }

    @Override
    public final void write( final JsonWriter writer, final Object value ) throws IOException {
        // A null VenueSearch is written as JSON null, which read turns back into null.
        if ( value == null ) {
            writer.nullValue();
            return;
        }
        final VenueSearch object = (VenueSearch) value;
        writer.beginObject();
        // The query field is stored under the "header" key, matching read.
        writer.name( "header" );
        writer.value(object.query);

        writer.name( "confident" );
        writer.value(object.confident);

        writer.name( "venues" );
        gson.toJson(object.venues, VenueSearchTypeAdapterFactory.VENUE_LIST_TYPE.getType(),writer);

        writer.name( "geoVenue" );
        // topVenue is stored under "geoVenue", matching read.
        gson.toJson(object.topVenue, Venue.class,writer);

        // The stickers key is omitted when the map is null. Only the map's values are written, so
        // the keys are rebuilt from each sticker's id on read.
        if ( object.stickerIds != null ) {
            writer.name( "stickers" );
            writer.beginArray();
            for ( VenueStickerIds stickers : object.stickerIds.values() ) {
                gson.toJson(stickers, VenueStickerIds.class,writer);
            }
            writer.endArray();
        }
      
        // Sections are written one by one as an array. The key is omitted when the list is null.
        if ( object.sections != null ) {
            writer.name( "sections" );
            writer.beginArray();
            for ( VenueSearch.VenueSearchSection section : object.sections ) {
                gson.toJson(section, VenueSearch.VenueSearchSection.class,writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public final Object read( final JsonReader reader ) throws IOException {

        if ( reader.peek() == JsonToken.NULL ) {
            reader.nextNull();
            return null;
        }

        // Starts from a default VenueSearch; any field absent from the JSON keeps its default.
        final VenueSearch venueSearch = new VenueSearch();
        // Filled while reading "stickers" and always assigned at the end, so after a read
        // stickerIds is non-null even if the JSON had no stickers.
        final HashMap<String, VenueStickerIds> stickerIds = new HashMap<>();

        reader.beginObject();
        while ( reader.hasNext() ) {
            final String propertyName = reader.nextName();
            if ( propertyName.equals( "geoVenue" ) ) {
                venueSearch.topVenue = gson.fromJson(reader,Venue.class);
            } else if ( propertyName.equals( "venues" ) || propertyName.equals( "minivenues" ) ) {
                venueSearch.venues = gson.fromJson(reader,VenueSearchTypeAdapterFactory.VENUE_LIST_TYPE.getType());
            } else if ( propertyName.equals( "confident" ) ) {
                venueSearch.confident = reader.nextBoolean();
            } else if ( propertyName.equals( "header" ) ) {
                venueSearch.query = reader.nextString();
            } else if ( propertyName.equals( "stickers" ) ) {
                // The array is walked element by element so that each sticker can be filtered and
                // indexed by id.
                reader.beginArray();
                while ( reader.hasNext() ) {
                    final VenueStickerIds stickers = gson.fromJson(reader,VenueStickerIds.class);
                    // Null entries and stickers with an empty id are dropped. A repeated id keeps
                    // the last sticker read.
                    if ( stickers != null && ! TextUtils.isEmpty(stickers.id) )
                        stickerIds.put( stickers.id, stickers );
                }
                reader.endArray();
            } else if ( propertyName.equals("sections") ) {
                venueSearch.sections = gson.fromJson(reader,VenueSearchTypeAdapterFactory.VENUE_SECTION_LIST_TYPE.getType());
            } else {
                // Unknown keys are skipped so the reader stays aligned.
                reader.skipValue();
            }
        }
        reader.endObject();
        venueSearch.stickerIds = stickerIds;
        return venueSearch;
    }
}
