/*
 * Gson factory that supplies StickerMapTypeAdapter only for exactly StickerMap. For other types it
 * returns null, letting Gson try further factories.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.StickerMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class StickerMapTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != StickerMap.class) {
            return null;
        }
        return (TypeAdapter<T>) new StickerMapTypeAdapter(gson);
    }
}
