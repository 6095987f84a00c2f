/*
 * Converts SubResponse models to and from JSON objects whose "subResponse" payload is typed by the
 * "type" string. Both directions map "checkin", "venue", "tip" and "list" to a ResponseV2 type
 * token and hand the payload to the shared Gson instance. On read, the payload can only be typed
 * if "type" came earlier in the same object.
 */
package com.ixtaren.lib.parsers.gson;

import android.text.TextUtils;

import com.ixtaren.lib.types.SubResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Gson type adapter for SubResponse. The type of the "subResponse" payload
 * is chosen by the "type" field.
 */
class SubResponseTypeAdapter extends TypeAdapter<SubResponse> {

    /**
     * Gson passed in by the factory; payloads go through it so nested types use its registered
     * adapters.
     */
    final Gson gson;

    public SubResponseTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, SubResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // "type" is written first so that read, which needs message set before it meets
        // "subResponse", can type the payload on the way back in.
        out.name("type");
        out.value(value.message);

        if (!TextUtils.isEmpty(value.label)) {
            out.name("signature");
            out.value(value.label);
        }

        Type type = null;

        if(value.response != null) {
            out.name("subResponse");
            // message is dereferenced here, so it must be non-null whenever response is set. An
            // unknown message such as "photo" leaves type null and writes "subResponse": null.
            if (value.message.equals("checkin")) {
                type = new CheckinSubResponseType().getType();
            } else if (value.message.equals("venue")) {
                type = new VenueSubResponseType().getType();
            } else if (value.message.equals("tip")) {
                type = new TipSubResponseType().getType();
            } else if (value.message.equals("list")) {
                type = new TipListSubResponseType().getType();
            }

            if (type == null) {
                out.nullValue();
            } else {
                gson.toJson(value.response, type, out);
            }
        }

        out.endObject();
    }

    @Override
    public SubResponse read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        in.beginObject();

        SubResponse model = new SubResponse();

        // Fields are taken in stream order; unknown keys are skipped so the object can still be
        // closed by endObject.
        while (in.hasNext()) {
            String name = in.nextName();
            if ("type".equals(name)) {
                model.message = in.nextString();
            } else if ("signature".equals(name)) {
                model.label = in.nextString();
            } else if("subResponse".equals(name)) {
                // With message still null (for example "subResponse" listed before "type") or an
                // unrecognised message, the payload value is skipped and response stays unset.
                Type type;
                if( model.message != null) {
                    if( model.message.equals("checkin")) {
                        type = new CheckinSubResponseReadType().getType();
                        model.response = gson.fromJson(in, type);
                    } else if( model.message.equals("venue")) {
                        type = new VenueSubResponseReadType().getType();
                        model.response = gson.fromJson(in, type);
                    } else if( model.message.equals("tip")) {
                        type = new TipSubResponseReadType().getType();
                        model.response = gson.fromJson(in, type);
                    } else if( model.message.equals("list")) {
                        type = new TipListSubResponseReadType().getType();
                        model.response = gson.fromJson(in, type);
                    } else {
                        in.skipValue();
                    }
                } else {
                    in.skipValue();
                }
            } else {
                in.skipValue();
            }
        }

        in.endObject();
        return model;
    }

}
