/*
 * A name/value pair that Demographics and DeviceInfo serialize through toJsonArray, which turns a
 * list of these into an org.json array with one {"name", "value"} object per attribute.
 */
package com.almeren.client.model;

import com.almeren.client.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Attribute {
    private static final String TAG = "g";

    public static final String JSON_NAME = "name";
    public static final String JSON_VALUE = "value";

    private String name;
    private String value;

    public Attribute() {
    }

    public Attribute(final String aName, final String aValue) {
        this.name = aName;
        this.value = aValue;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public static JSONArray toJsonArray(final List<Attribute> a) {
        // Stays null, rather than becoming an empty array, when the list is null or empty. Callers
        // that put this result into a JSONObject therefore drop the key, because org.json removes
        // a key that is put with null.
        JSONArray arr = null;

        if (a != null && a.size() > 0) {
            arr = new JSONArray();

            for (final Attribute attr : a) {
                try {
                    final JSONObject attrObj = new JSONObject();

                    attrObj.put(JSON_NAME, attr.name);
                    attrObj.put(JSON_VALUE, attr.value);

                    arr.put(attrObj);
                } catch (final JSONException e) {
                    // log and skip this attribute
                    LogUtil.error(TAG, "Error creating Attribute JSON: " + e);
                }
            }
        }

        return arr;
    }
}
