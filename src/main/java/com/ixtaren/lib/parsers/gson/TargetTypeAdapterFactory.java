/*
 * Supplies TargetTypeAdapter to Gson when the requested raw type is exactly Target; returning null
 * for other types, subclasses included, lets Gson fall through to its other factories.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Target;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 *
 * Gson type adapter factory for Target and related sub-models
 *
 */
public class TargetTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == Target.class) {
            return (TypeAdapter<T>) new TargetTypeAdapter(gson);
        }
        return null;
    }
}
