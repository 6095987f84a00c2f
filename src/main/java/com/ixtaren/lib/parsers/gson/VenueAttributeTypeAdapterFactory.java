/*
 * Registers VenueAttributeTypeAdapter for the exact type VenueAttribute, wrapping the adapter Gson
 * would otherwise use.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.VenueAttribute;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public class VenueAttributeTypeAdapterFactory implements TypeAdapterFactory {
    @Override @SuppressWarnings({ "unchecked" })
    public final <T> TypeAdapter<T> create( Gson gson, TypeToken<T> type ) {
        // Exact Type equality: subclasses and other types fall through to other factories.
        if ( ! type.getType().equals( VenueAttribute.class ) )
            return null;

        // getDelegateAdapter skips this factory, so the wrapper does not wrap itself.
        TypeAdapter<T> delegate = gson.getDelegateAdapter( this, type );
        return (TypeAdapter<T>)new VenueAttributeTypeAdapter( delegate );
    }

}
