/*
 * Converts Photo objects to and from JSON for Gson field by field. Nested types such as Checkin,
 * User, Venue, Tip and the tag list go back to the shared Gson instance, so their own adapters
 * apply. Writing emits a fixed set of keys in one order. Reading accepts keys in any order and
 * skips unknown ones. It also accepts a bare JSON string as a photo that holds only a url. The url
 * is settled after the object closes, choosing between the "url" and "fullPath" keys.
 */
package com.ixtaren.lib.parsers.gson;

import android.text.TextUtils;

import com.ixtaren.lib.types.Checkin;
import com.ixtaren.lib.types.Photo;
import com.ixtaren.lib.types.Tip;
import com.ixtaren.lib.types.User;
import com.ixtaren.lib.types.Venue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Created by PhotoTypeAdapterFactory with the Gson that asked for it, so nested lookups go through
 * the same configured adapters.
 */
public final class PhotoTypeAdapter extends TypeAdapter<Photo> {
    private final Gson gson;

    PhotoTypeAdapter(Gson gson2) {
        this.gson = gson2;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Photo value) throws IOException {
        // A null photo becomes JSON null. Otherwise the keys below are written in this fixed
        // order, and nested values are written even when null. Only "url" carries the address,
        // since read has already folded "fullPath" into it.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("createdAt");
        jsonWriter.value(value.createdAt);
        jsonWriter.name("width");
        jsonWriter.value(value.width);
        jsonWriter.name("height");
        jsonWriter.value(value.height);
        jsonWriter.name("id");
        jsonWriter.value(value.id);
        jsonWriter.name("name");
        jsonWriter.value(value.name);
        jsonWriter.name("prefix");
        jsonWriter.value(value.prefix);
        jsonWriter.name("suffix");
        jsonWriter.value(value.suffix);
        jsonWriter.name("visibility");
        jsonWriter.value(value.visibility);
        jsonWriter.name("backgroundColor");
        jsonWriter.value(value.backgroundColor);
        jsonWriter.name("url");
        jsonWriter.value(value.url);
        jsonWriter.name("sizes");
        // Arrays and nested objects go through gson.toJson with an explicit type, so the adapter
        // registered for that declared type is used rather than one picked from the runtime class.
        this.gson.toJson(value.sizes, int[].class, jsonWriter);
        jsonWriter.name("source");
        this.gson.toJson(value.source, Checkin.Source.class, jsonWriter);
        jsonWriter.name("checkin");
        this.gson.toJson(value.checkin, Checkin.class, jsonWriter);
        jsonWriter.name("user");
        this.gson.toJson(value.user, User.class, jsonWriter);
        jsonWriter.name("venue");
        this.gson.toJson(value.venue, Venue.class, jsonWriter);
        // The JSON key is "default" while the field is featured; read uses the same key.
        jsonWriter.name("default");
        jsonWriter.value(value.featured);
        jsonWriter.name("tip");
        this.gson.toJson(value.tip, Tip.class, jsonWriter);
        jsonWriter.name("tags");
        // The list is generic, so a TypeToken subclass supplies the full List<Photo.Tag> type that
        // erasure would otherwise lose.
        this.gson.toJson(value.tags, new PhotoTagsListTypeToken().getType(), jsonWriter);
        jsonWriter.endObject();
    }

    @Override
    public final Photo read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed so the reader moves past it, and the result is null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        Photo photo = new Photo();
        // Holds the "url" value until the whole object has been read, because "fullPath" may
        // appear before or after it.
        String url = null;
        // Only an object or a string is accepted as a photo.
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                // Holds the "fullPath" value, which becomes the url only when "url" is missing or
                // empty.
                String newUrl = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (name.equals("createdAt")) {
                        photo.createdAt = jsonReader.nextLong();
                    } else if (name.equals("width")) {
                        photo.width = jsonReader.nextInt();
                    } else if (name.equals("height")) {
                        photo.height = jsonReader.nextInt();
                    } else if (name.equals("id")) {
                        photo.id = jsonReader.nextString();
                    } else if (name.equals("name")) {
                        photo.name = jsonReader.nextString();
                    } else if (name.equals("prefix")) {
                        photo.prefix = jsonReader.nextString();
                    } else if (name.equals("suffix")) {
                        photo.suffix = jsonReader.nextString();
                    } else if (name.equals("visibility")) {
                        photo.visibility = jsonReader.nextString();
                    } else if (name.equals("backgroundColor")) {
                        photo.backgroundColor = jsonReader.nextString();
                    } else if (name.equals("url")) {
                        url = jsonReader.nextString();
                    } else if (name.equals("fullPath")) {
                        newUrl = jsonReader.nextString();
                    } else if (name.equals("sizes")) {
                        // Nested values are read through the shared Gson so their registered
                        // adapters apply. Each call consumes exactly one JSON value, which keeps
                        // the loop aligned on the next name.
                        photo.sizes = (int[]) this.gson.fromJson(jsonReader, int[].class);
                    } else if (name.equals("source")) {
                        photo.source = (Checkin.Source) this.gson.fromJson(jsonReader, Checkin.Source.class);
                    } else if (name.equals("checkin")) {
                        photo.checkin = (Checkin) this.gson.fromJson(jsonReader, Checkin.class);
                    } else if (name.equals("user")) {
                        photo.user = (User) this.gson.fromJson(jsonReader, User.class);
                    } else if (name.equals("venue")) {
                        photo.venue = (Venue) this.gson.fromJson(jsonReader, Venue.class);
                    } else if (name.equals("default")) {
                        photo.featured = jsonReader.nextBoolean();
                    } else if (name.equals("isCategoryIcon")) {
                        photo.isCategoryIcon = jsonReader.nextBoolean();
                    } else if (name.equals("tip")) {
                        photo.tip = (Tip) this.gson.fromJson(jsonReader, Tip.class);
                    } else if (name.equals("tags")) {
                        // Reads with the copy token, which names the same List<Photo.Tag> type
                        // used when writing.
                        photo.tags = (List) this.gson.fromJson(jsonReader, new PhotoTagsListTypeTokenCopy().getType());
                    } else {
                        // Any other key is skipped together with its whole value, so extra keys do
                        // not break parsing.
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // "url" wins over "fullPath" when both are present
                if (!TextUtils.isEmpty(url)) {
                    photo.url = url;
                    break;
                } else if (!TextUtils.isEmpty(newUrl)) {
                    photo.url = newUrl;
                    break;
                }
                break;
            case STRING:
                // A bare string is taken as the url, so "p" yields a Photo whose only set field is
                // url.
                photo.url = jsonReader.nextString();
                break;
            // Any other token, such as an array or a number, throws IllegalStateException naming
            // the token found, and the reader is not advanced.
            default:
                String valueOf = String.valueOf(jsonReader.peek());
                throw new IllegalStateException(new StringBuilder(valueOf.length() + 35).append("Expected ").append("object").append(" but got").append(valueOf).toString());
        }
        return photo;
    }
}
