/*
 * Gives Gson a SwarmInboxResponseTypeAdapter for exactly SwarmInboxResponse and returns null for
 * any other type so Gson keeps searching. It also holds the static type tokens that adapter uses
 * for its lists.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.SwarmInboxResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * For Swarm Inbox results.
 *
 */
public class SwarmInboxResponseTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Built once and shared; the anonymous subclass keeps the List<String> argument available to
     * Gson.
     */
    public static final Type stringListType = new TypeToken<List<String>>() {}.getType();
    public static final SwarmInboxRequestsType groupUserType = new SwarmInboxRequestsType();

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == SwarmInboxResponse.class) {
            return (TypeAdapter<T>) new SwarmInboxResponseTypeAdapter(gson);
        }
        return null;
    }

}
