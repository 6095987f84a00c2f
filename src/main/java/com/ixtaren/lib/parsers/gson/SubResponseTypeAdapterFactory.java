/*
 * Hands Gson a SubResponseTypeAdapter when the requested raw type is exactly SubResponse;
 * returning null for anything else, including subclasses, lets Gson fall through to its other
 * factories.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.SubResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public class SubResponseTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == SubResponse.class) {
            return (TypeAdapter<T>) new SubResponseTypeAdapter(gson);
        }
        return null;
    }
}
