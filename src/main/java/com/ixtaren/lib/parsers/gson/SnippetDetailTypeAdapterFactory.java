/*
 * Gson factory that returns a SnippetDetailTypeAdapter bound to the calling Gson only for the
 * exact SnippetDetail class. For other types it returns null, so Gson keeps looking.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.SnippetDetail;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class SnippetDetailTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != SnippetDetail.class) {
            return null;
        }
        return (TypeAdapter<T>) new SnippetDetailTypeAdapter(gson);
    }
}
