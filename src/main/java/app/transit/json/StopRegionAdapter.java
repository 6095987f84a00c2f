/*
 * Converts StopRegion to and from JSON. Reading accepts lat and lng either at the top level or
 * inside a nested center object, along with radius, and skips any other name. Writing always emits
 * the flat form with lat, lng and radius, so input in the center form is written back flat.
 */
package app.transit.json;

import com.ixtaren.api.types.StopRegion;
import com.google.gson.stream.JsonToken;
import com.google.gson.w_2;

import java.io.IOException;

import jsonio.JsonReader;
import jsonio.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class StopRegionAdapter extends w_2 {
    @Override
    public Object a(JsonReader reader) throws IOException {
        // Missing fields default to 0.0, and a null reader yields StopRegion(0.0, 0.0, 0.0)
        // without reading anything.
        double radius = 0.0d;
        double lat;
        double lng;
        if (reader != null) {
            reader.beginObject();
            lat = 0.0d;
            lng = 0.0d;
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NAME) {
                    String name = reader.nextName();
                    if (name != null) {
                        // The case labels are the String.hashCode values of center, radius, lat
                        // and lng; for example, "lat" gives 108·961 + 97·31 + 116 = 106911. Each
                        // name is checked again with equals because different names can share a
                        // hash.
                        switch (name.hashCode()) {
                            case -1364013995:
                                if (name.equals("center")) {
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        String centerName = reader.nextName();
                                        // Later values overwrite earlier ones in document order,
                                        // so {"lat":1,"center":{"lat":2}} reads lat as 2, while
                                        // {"center":{"lat":2},"lat":1} reads it as 1.
                                        if (Intrinsics.areEqual(centerName, "lat")) {
                                            lat = reader.nextDouble();
                                            continue;
                                        }
                                        if (Intrinsics.areEqual(centerName, "lng")) {
                                            lng = reader.nextDouble();
                                            continue;
                                        }
                                        reader.skipValue();
                                    }
                                    reader.endObject();
                                    continue;
                                }
                                break;
                            case -938578798:
                                if (name.equals("radius")) {
                                    radius = reader.nextDouble();
                                    continue;
                                }
                                break;
                            case 106911:
                                if (name.equals("lat")) {
                                    lat = reader.nextDouble();
                                    continue;
                                }
                                break;
                            case 107301:
                                if (name.equals("lng")) {
                                    lng = reader.nextDouble();
                                    continue;
                                }
                                break;
                        }
                    }
                    // A name with no matching case, or a hash match whose equals check fails,
                    // breaks out of the switch to here and its value is skipped.
                    reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            lat = 0.0d;
            lng = 0.0d;
            radius = 0.0d;
        }
        return new StopRegion(lat, lng, radius);
    }

    @Override
    public void b(JsonWriter writer, Object obj) throws IOException {
        StopRegion stopRegion = (StopRegion) obj;
        // A null region is written as JSON null; with a null writer nothing happens.
        if (writer == null || stopRegion == null) {
            if (writer != null) {
                writer.nullValue();
                return;
            }
            return;
        }
        writer.beginObject();
        writer.name("lat");
        writer.value(stopRegion.getLat());
        writer.name("lng");
        writer.value(stopRegion.getLng());
        writer.name("radius");
        writer.value(stopRegion.getRadius());
        writer.endObject();
    }
}
