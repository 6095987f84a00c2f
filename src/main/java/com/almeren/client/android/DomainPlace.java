/*
 * DomainPlace holds one place as nullable strings and Doubles and converts lists of places to and
 * from JSON arrays. fromJSONArray reads a string into new instances by matching each key to a
 * setter. toPlacesJSONArrayObject builds objects under the same keys, and toPlacesJSONArray turns
 * that array into text. Both directions use the PLACES_JSON_* constants, so changing one constant
 * changes both reading and writing. JSON errors are logged through AgentLog instead of being
 * thrown.
 */
package com.almeren.client.android;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal use representation of a Place.
 * The majority of this is related to serialization.
 */
class DomainPlace {

    /**
     * Each field stays null until it is set, and a null field is left out when the place is
     * serialized.
     */
    private String provider;
    private String identifier;
    private Double latitude;
    private Double longitude;
    private String name;
    private String category;
    private String street;
    private String city;
    private String state;
    private String zip;
    private String stableId;

    /**
     * A single shared instance with every field null, which getDefaultInstance returns.
     */
    static final DomainPlace defaultInstance = new DomainPlace();

    /**
     * These keys are used both when parsing and when building JSON, which keeps the two formats
     * matched.
     */
    public final static String PLACES_JSON_PROVIDER = "provider";
    public final static String PLACES_JSON_IDENTIFIER = "identifier";
    public final static String PLACES_JSON_LATITUDE = "latitude";
    public final static String PLACES_JSON_LONGITUDE = "longitude";
    public final static String PLACES_JSON_NAME = "name";
    public final static String PLACES_JSON_CATEGORY = "category";
    public final static String PLACES_JSON_STREET = "street";
    public final static String PLACES_JSON_CITY = "city";
    public final static String PLACES_JSON_STATE = "state";
    public final static String PLACES_JSON_ZIP = "zip";
    public final static String PLACES_JSON_STABLE_ID = "stableId";

    public DomainPlace() {

    }

    /**
     * Sets only these five fields, so category, the address parts and stableId remain null.
     */
    public DomainPlace(String provider, String identifier, Double latitude, Double longitude, String name) {
        this.provider = provider;
        this.identifier = identifier;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    /**
     * Returns an empty list for a null or empty string or for text that is not a JSON array. If an
     * element fails partway through, the places read before it are kept; for example,
     * [{"name":"A"},5] yields one place named A.
     */
    public static List<DomainPlace> fromJSONArray(String placesString) {
        List<DomainPlace> placesList = new ArrayList<DomainPlace>();

        if (!TextUtils.isEmpty(placesString)) {
            try {

                JSONArray placesJSONArray = new JSONArray(placesString);
                JSONObject placesJSONObject = null;
                JSONArray keys = null;
                DomainPlace place = null;
                String keyValue = null;
                String key = null;
                for (int i = 0; i < placesJSONArray.length(); i++) {
                    placesJSONObject = placesJSONArray.getJSONObject(i);
                    // names() returns null for an object with no keys, and the loop condition
                    // guards against that, so {} becomes a place with every field null.
                    keys = placesJSONObject.names();
                    place = new DomainPlace();

                    for (int j = 0; keys != null && j < keys.length(); j++) {
                        key = keys.getString(j);

                        // getString turns non-string values into text, so a number such as 40.7
                        // arrives as "40.7" and is parsed back into a Double below.
                        keyValue = placesJSONObject.getString(keys.getString(j));

                        // These are independent checks, so keys that match no constant are
                        // ignored.
                        if (key.equals(PLACES_JSON_PROVIDER)) {
                            place.setProvider(keyValue);
                        }

                        if (key.equals(PLACES_JSON_IDENTIFIER)) {
                            place.setIdentifier(keyValue);
                        }

                        if (key.equals(PLACES_JSON_LATITUDE)) {
                            // A non-numeric value such as "abc" makes Double.valueOf throw
                            // NumberFormatException. That is not a JSONException, so it passes out
                            // of this method.
                            place.setLatitude(Double.valueOf(keyValue));
                        }

                        if (key.equals(PLACES_JSON_LONGITUDE)) {
                            place.setLongitude(Double.valueOf(keyValue));
                        }

                        if (key.equals(PLACES_JSON_NAME)) {
                            place.setName(keyValue);
                        }
                        
                        if (key.equals(PLACES_JSON_CATEGORY)) {
                            place.setCategory(keyValue);
                        }
                        
                        if (key.equals(PLACES_JSON_STREET)) {
                            place.setStreet(keyValue);
                        }
                        
                        if (key.equals(PLACES_JSON_CITY)) {
                            place.setCity(keyValue);
                        }
                        
                        if (key.equals(PLACES_JSON_STATE)) {
                            place.setState(keyValue);
                        }
                        
                        if (key.equals(PLACES_JSON_ZIP)) {
                            place.setZip(keyValue);
                        }
                        
                        if (key.equals(PLACES_JSON_STABLE_ID)) {
                            place.setStableId(keyValue);
                        }
                    }
                    // The place is added even when none of its keys matched.
                    placesList.add(place);
                }
            } catch (JSONException jsonEx) {
                // The list returned after this holds the places parsed before the error.
                AgentLog.logException("PlacedAgent", "Error Parsing JSON to Places.", jsonEx);
            }
        }

        return placesList;
    }
    
    public static DomainPlace getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns null rather than "[]" for a null or empty list.
     */
    public static String toPlacesJSONArray(List<DomainPlace> places) {
        JSONArray jsonArray = toPlacesJSONArrayObject(places);
        return jsonArray == null ? null : jsonArray.toString();
    }

    /**
     * Converts a list of places to an org.json array object. Returns null for a null or empty list.
     */
    public static JSONArray toPlacesJSONArrayObject(List<DomainPlace> places) {
        JSONArray localPlacesArray = null;
        if(places != null && places.size() > 0) {
            localPlacesArray = new JSONArray();
            for (DomainPlace place : places) {
                try {
                    // Each place gets its own try block, so a place that fails is skipped and the
                    // rest are still written. If every place fails, the result is an empty array,
                    // not null.
                    JSONObject placeJSON = new JSONObject();

                    placeJSON.put(PLACES_JSON_PROVIDER, place.getProvider());
                    placeJSON.put(PLACES_JSON_IDENTIFIER, place.getIdentifier());
                    // A null Double removes the key from the object. A NaN or infinite value makes
                    // put throw JSONException, which drops this place.
                    placeJSON.put(PLACES_JSON_LATITUDE, place.getLatitude());
                    placeJSON.put(PLACES_JSON_LONGITUDE, place.getLongitude());
                    placeJSON.put(PLACES_JSON_NAME, place.getName());
                    placeJSON.put(PLACES_JSON_CATEGORY, place.getCategory());

                    placeJSON.put(PLACES_JSON_STREET, place.getStreet());
                    placeJSON.put(PLACES_JSON_CITY, place.getCity());
                    placeJSON.put(PLACES_JSON_STATE, place.getState());
                    placeJSON.put(PLACES_JSON_ZIP, place.getZip());
                    placeJSON.put(PLACES_JSON_STABLE_ID, place.getStableId());

                    // Only fully built objects reach the array.
                    localPlacesArray.put(placeJSON);
                } catch (JSONException e) {
                    AgentLog.logException("PlacedAgent", "Error creating Places JSON.", e);
                }
            }
        }
        return localPlacesArray;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public String getStableId() {
        return stableId;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Null is accepted here and means the latitude is omitted when the place is serialized.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setStableId(String stableId) {
        this.stableId = stableId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
