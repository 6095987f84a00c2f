/*
 * Supplies Gson with a TextEntitiesWithObjectTypeAdapter when, and only when, the requested raw
 * type is TextEntitiesWithObject. The factory also holds the type tokens that the adapter uses for
 * its nested generic collections.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.TextEntitiesWithObject;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public class TextEntitiesWithObjectTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Shared tokens that TextEntitiesWithObjectTypeAdapter reads to get the parameterized Type of
     * its nested fields.
     */
    public static final GroupEntityTypeToken GROUP_ENTITY_TYPE = new GroupEntityTypeToken();
    public static final StringListMapTypeToken STRING_LIST_MAP_TYPE = new StringListMapTypeToken();

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create( final Gson gson, final TypeToken<T> type ) {

        // Compares raw classes exactly, so subclasses are not handled. Returning null lets Gson
        // ask its next factory.
        if ( type.getRawType() != TextEntitiesWithObject.class ) {
            return null; // this factory only creates adapters for TextEntitiesWithObject objects
        }

        // Each call builds a new adapter bound to the requesting Gson.
        return (TypeAdapter<T>)new TextEntitiesWithObjectTypeAdapter( gson );
    }
}
