/*
 * Converts StickerMap to and from JSON as a "checksum" string, a "stickers" array and a
 * "plansCarousel" array of strings. In memory, stickers is a map keyed by sticker id. Writing
 * therefore emits only the map's values, and reading rebuilds the keys from each sticker's id.
 * Nested stickers go through the shared Gson.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Sticker;
import com.ixtaren.lib.types.StickerMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StickerMapTypeAdapter extends TypeAdapter<StickerMap> {
    private final Gson gson;

    StickerMapTypeAdapter(Gson gson2) {
        this.gson = gson2;
    }

    @Override
    public final void write(JsonWriter jsonWriter, StickerMap value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("checksum");
        jsonWriter.value(value.checksum);
        // Map keys are not written; they are recovered on read from each Sticker's id. A key that
        // differs from its sticker's id therefore does not survive a round trip.
        Map<String, Sticker> stickers = value.stickers;
        jsonWriter.name("stickers");
        jsonWriter.beginArray();
        // A null map or list is written as an empty array, so it reads back as an empty collection
        // rather than null.
        if (stickers != null) {
            for (Sticker stick : stickers.values()) {
                this.gson.toJson(stick, Sticker.class, jsonWriter);
            }
        }
        jsonWriter.endArray();
        List<String> plans = value.plansCarousel;
        jsonWriter.name("plansCarousel");
        jsonWriter.beginArray();
        if (plans != null) {
            for (String planId : plans) {
                this.gson.toJson(planId, String.class, jsonWriter);
            }
        }
        jsonWriter.endArray();
        jsonWriter.endObject();
    }

    @Override
    public final StickerMap read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        StickerMap stickerMap = new StickerMap();
        // Both collections are created up front but stored only when their key appears. An absent
        // key leaves the field at StickerMap's default.
        Map<String, Sticker> stickers = new HashMap<>();
        List<String> plansCarousel = new ArrayList<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("checksum")) {
                stickerMap.checksum = jsonReader.nextString();
            } else if (name.equals("stickers")) {
                // Stickers arrive as an array and are keyed by their id
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    Sticker temp = (Sticker) this.gson.fromJson(jsonReader, Sticker.class);
                    // Null array entries are dropped, and when stickers share an id the last one
                    // kept wins.
                    if (temp != null) {
                        stickers.put(temp.id, temp);
                    }
                }
                jsonReader.endArray();
                stickerMap.stickers = stickers;
            } else if (name.equals("plansCarousel")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    String temp2 = (String) this.gson.fromJson(jsonReader, String.class);
                    // Null entries are dropped, so ["a",null] yields a list of one.
                    if (temp2 != null) {
                        plansCarousel.add(temp2);
                    }
                }
                jsonReader.endArray();
                stickerMap.plansCarousel = plansCarousel;
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return stickerMap;
    }
}
