/*
 * Parses one JSON object into a TextEntitiesWithObject, choosing the concrete class of its nested
 * "object" from the already-read "type" string. Nested entities and additionalParams are parsed
 * through the shared Gson, using type tokens held by TextEntitiesWithObjectTypeAdapterFactory.
 * Properties can come in any order, except that "type" must come before "object". Unknown
 * properties are skipped, and fields missing from the JSON stay at their defaults.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Category;
import com.ixtaren.lib.types.Entity;
import com.ixtaren.lib.types.GeoData;
import com.ixtaren.lib.types.Suggestion;
import com.ixtaren.lib.types.TextEntitiesWithObject;
import com.ixtaren.lib.types.Venue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TextEntitiesWithObjectTypeAdapter extends TypeAdapter {

    /**
     * The Gson that created this adapter; nested values are parsed through it, so its other
     * registered adapters apply to them.
     */
    private final Gson gson;

    public TextEntitiesWithObjectTypeAdapter( final Gson gson ) {
        this.gson = gson;
    }

    @Override
    public final void write( final JsonWriter writer, final Object object ) throws IOException {
        // serialization is not supported; nothing is written
    }

    @Override
    public final Object read( final JsonReader reader ) throws IOException {
        // A JSON null yields a null result and consumes the token, so the surrounding parse can
        // continue.
        if ( reader.peek() == JsonToken.NULL ) {
            reader.nextNull();
            return null;
        }
        String id = null;
        String type = null;
        String text = null;
        Parcelable object = null;
        // Defaults used when the JSON has no "entities" or "additionalParams" key: empty
        // collections rather than null.
        ArrayList<Entity> entities = new ArrayList<Entity>();
		Map<String, List<String>> additionalParams = new HashMap<>();
        boolean isOnList = false;
        reader.beginObject();
        while ( reader.hasNext() ) {
            final String propertyName = reader.nextName();
            switch ( propertyName ) {
                case "id":
                    id = reader.nextString();
                    break;
                case "type":
                    type = reader.nextString();
                    break;
                case "text":
                    text = reader.nextString();
                    break;
                case "object":
                    // The class of "object" depends on "type", so the JSON must name "type" first;
                    // otherwise parsing fails here.
                    if ( type == null )
                        throw new IllegalStateException("type must come before object");
                    Class<? extends Parcelable> cls;
                    // Maps each type string to a Parcelable class. For example, "minivenue" gives
                    // Venue and "query" gives Suggestion. Any other string, or a "type" that is
                    // absent, fails the parse.
                    switch ( type ) {
                        case "geo":
                            cls = GeoData.class;
                            break;
                        case "minivenue":
                            cls = Venue.class;
                            break;
                        case "category":
                            cls = Category.class;
                            break;
                        case "query":
                            cls = Suggestion.class;
                            break;
                        default:
                            throw new IllegalStateException( "Unknown type: " + type);
                    }
                    // Reads the nested value in place from the same reader, using whatever adapter
                    // Gson has for the chosen class.
                    object = gson.fromJson(reader, cls);
                    break;
                case "entities":
                    // Uses the Group<Entity> token from the factory, so the element type survives
                    // erasure.
                    entities = gson.fromJson(reader, TextEntitiesWithObjectTypeAdapterFactory.GROUP_ENTITY_TYPE.getType());
                    break;
				case "additionalParams":
					additionalParams = gson.fromJson(reader, TextEntitiesWithObjectTypeAdapterFactory.STRING_LIST_MAP_TYPE.getType());
					break;
				case "isOnList":
                    isOnList = reader.nextBoolean();
                    break;
                // Unrecognized properties are consumed with skipValue, so the reader stays
                // positioned at the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Builds the result only after endObject. Each field holds the last value read for its
        // key.
        return new TextEntitiesWithObject( id, type, object, text, entities, additionalParams, isOnList );
    }
}
