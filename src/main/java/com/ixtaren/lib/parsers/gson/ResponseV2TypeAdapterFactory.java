/*
 * Gson factory that produces ResponseV2TypeAdapter for ResponseV2 types and passes along their
 * single type argument. Other types get null.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.ResponseV2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;

public class ResponseV2TypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != ResponseV2.class) {
            return null;
        }
        // The cast needs a parameterized type, so a raw ResponseV2 request throws
        // ClassCastException here.
        return (TypeAdapter<T>) new ResponseV2TypeAdapter(((ParameterizedType) type.getType()).getActualTypeArguments()[0], gson);
    }
}
