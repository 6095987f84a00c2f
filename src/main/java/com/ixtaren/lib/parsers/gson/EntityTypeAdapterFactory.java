package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Entity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory for Entity: hands on to the field adapter that Gson would use without the
 * annotation, and declines other types.
 */
public class EntityTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != Entity.class) {
            return null;
        }
        return gson.getDelegateAdapter(this, type);
    }
}
