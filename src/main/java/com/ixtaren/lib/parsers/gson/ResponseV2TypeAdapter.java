/*
 * Reads a ResponseV2 envelope whose "response" member is decoded as the type argument the adapter
 * was built with, alongside "meta" and "notifications". Writing produces no output. When that type
 * is EmptyResult, the whole object is handed to Gson as an EmptyResult, and no envelope fields are
 * read.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.EmptyResult;
import com.ixtaren.lib.types.FoursquareObject;
import com.ixtaren.lib.types.Group;
import com.ixtaren.lib.types.ResponseV2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ResponseV2TypeAdapter extends TypeAdapter<ResponseV2> {
    private final Gson gson;
    /**
     * Type argument of the requested ResponseV2, for example Venue for ResponseV2<Venue>. It
     * decides how "response" is parsed.
     */
    private final Type type;

    // Writes nothing.
    @Override
    public final void write(JsonWriter jsonWriter, ResponseV2 value) throws IOException {
    }

    @Override
    public final ResponseV2 read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;

        }

        ResponseV2 responseV2 = new ResponseV2();
        // An empty result is read from the whole response object
        if (type == EmptyResult.class) {
            responseV2.setResult((EmptyResult) this.gson.fromJson(jsonReader, EmptyResult.class));
            return responseV2;
        }
        // Keys may come in any order, and keys other than the ones handled below are skipped.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("meta")) {
                responseV2.setMeta((ResponseV2.Meta) this.gson.fromJson(jsonReader, ResponseV2.Meta.class));
            } else if (name.equals("notifications")) {
                responseV2.setNotifications((Group) this.gson.fromJson(jsonReader, new NotificationGroupTypeToken().getType()));
            } else if (name.equals("response")) {
                // The result is whatever Gson builds for type. A missing "response" key leaves the
                // result unset.
                responseV2.setResult(this.gson.fromJson(jsonReader, this.type));
            } else if (type == EmptyResult.class) {
                responseV2.setResult(this.gson.fromJson(jsonReader, EmptyResult.class));
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return responseV2;
    }

    ResponseV2TypeAdapter(Type type2, Gson gson2) {
        this.type = type2;
        this.gson = gson2;
    }
}
