/*
 * Gson factory that supplies PhotoTypeAdapter only for the exact class Photo, so subclasses do not
 * match. For every other type it returns null, so Gson tries its next factory.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Photo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class PhotoTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != Photo.class) {
            return null;
        }
        return (TypeAdapter<T>) new PhotoTypeAdapter(gson);
    }
}
