/*
 * Loads the selectable demographic options from the demographics.json asset and serves them by
 * demographic name and locale. initialize must run first. It builds a Gson with a custom
 * DemographicSet deserializer and parses the file into VALUES. It then resolves
 * RELATIONSHIP_SINGLE and RELATIONSHIP_DIVORCED from the default relationship list. getEntries
 * picks a DemographicSet by name and asks it for the list that matches the locale's country, and
 * findEntry and lookupEntry search that list by upper-cased key. All state is static and shared by
 * every caller.
 */
package com.almeren.client.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.almeren.client.util.LogUtil;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

public final class DemographicValues {

  private static final String TAG = "DemographicValues";
  /**
   * Maps a demographic name, such as "gender", to its per-country option sets. It stays null until
   * initialize parses the asset.
   */
  private static Map<String, DemographicValues.DemographicSet> VALUES;
  /**
   * Set by initialize and reused by the deserializer below for each nested entry list.
   */
  private static Gson gson;

  /**
   * Anonymous TypeToken subclasses keep the generic map and list types at runtime, which Gson
   * needs to build them.
   */
  private static final TypeToken<Map<String, DemographicValues.DemographicSet>> TYPE_TOKEN =
      new TypeToken<Map<String, DemographicValues.DemographicSet>>() {
      };
  private static final TypeToken<List<Demographic.Entry>> ENTRY_LIST_TOKEN =
      new TypeToken<List<Demographic.Entry>>() {
      };

  /**
   * Filled by initialize from the default relationship list. It is null before that, or if that
   * list has no such key.
   */
  public static Demographic.Entry RELATIONSHIP_DIVORCED;

  public static Demographic.Entry RELATIONSHIP_SINGLE;

  /**
   * Names passed to getEntries must be top-level keys of the JSON, as initialize does with
   * RELATIONSHIP.
   */
  public static final String EDUCATION = "education";
  public static final String GENDER = "gender";
  public static final String RELATIONSHIP = "relationship";
  public static final String CHILDREN = "children";
  public static final String INCOME = "income";
  public static final String ETHNICITY = "ethnicity";

  public static List<Demographic.Entry> getEntries(String key, Locale locale) {
    // An unknown name fails at once with IllegalArgumentException, and VALUES must already be
    // loaded.
    if (!VALUES.containsKey(key)) {
      throw new IllegalArgumentException(key + " is not a valid demographic");
    }
    return VALUES.get(key).get(locale);
  }

  public static Demographic.Entry findEntry(List<Demographic.Entry> entries, String key) {
    // Only the search side is upper-cased, and the comparison is exact, so JSON keys must be upper
    // case to match. For example, "single" finds an entry keyed "SINGLE". The first match wins,
    // and null means none matched.
    final String keyuc = key.toUpperCase();
    for (Demographic.Entry entry : entries) {
      if (keyuc.equals(entry.getKey())) {
        return entry;
      }
    }
    return null;
  }

  public static void initialize(Context context) throws DemographicValues.DemographicException {
    if (initialized) {
      // May still be initializing, but we don't want multiple load attempts; just exit.
      return;
    }
    initialized = true; // Set before loading, so a failed load is not retried.

    // Any failure in opening, parsing or resolving the relationship entries is wrapped in
    // DemographicException.
    try {
      InputStreamReader demographicsInputStream =
          new InputStreamReader(context.getAssets().open("demographics.json"));

      // We'll create a Gson module with a custom type deserializer that can create the DemographicSet object
      // with the "hint" property where we want it.
      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeAdapter(DemographicValues.DemographicSet.class, DEMOGRAPHIC_SET_JSON_DESERIALIZER);
      // gson must be assigned before fromJson runs, since the deserializer calls getGson() for
      // every nested list.
      gson = builder.create();

      VALUES = gson.fromJson(demographicsInputStream, TYPE_TOKEN.getType());
      // A null locale selects the "default" country list.
      List<Demographic.Entry> relationshipEntries = getEntries(RELATIONSHIP, null);
      RELATIONSHIP_SINGLE = findEntry(relationshipEntries, "SINGLE");
      RELATIONSHIP_DIVORCED = findEntry(relationshipEntries, "DIVORCED");
    } catch (Exception e) {
      LogUtil.error(TAG, "Error loading demographic values from json");
      throw new DemographicValues.DemographicException("Error loading demographic values from json", e);
    }
  }


  public static TypeToken getEntryListToken() {
    return ENTRY_LIST_TOKEN;
  }

  public static Gson getGson() {
    return gson;
  }

  /**
   * Turns one demographic object into a DemographicSet. The "hint" property becomes the hint
   * field, and every other property is taken as a country key whose array is parsed as a list of
   * Entry. For example, {"hint": "Pick one", "default": [], "UK": []} yields the map keys
   * "default" and "UK".
   */
  private static final JsonDeserializer<DemographicValues.DemographicSet> DEMOGRAPHIC_SET_JSON_DESERIALIZER =
      new JsonDeserializer<DemographicValues.DemographicSet>() {
        @Override
        public DemographicValues.DemographicSet deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
          DemographicValues.DemographicSet demographicSet = new DemographicValues.DemographicSet();
          JsonObject jsonObject = json.getAsJsonObject();
          Set<Map.Entry<String, JsonElement>> mapEntrySet = jsonObject.entrySet();
          for (Map.Entry<String, JsonElement> mapEntry : mapEntrySet) {
            String key = mapEntry.getKey();
            if ("hint".equals(key)) {
              demographicSet.hint = mapEntry.getValue().getAsString();
            } else {
              demographicSet.put(
                  key,
                  getGson().fromJson(mapEntry.getValue(), getEntryListToken().getType()));
            }

          }
          return demographicSet;
        }
      };


  /**
   * Look up value based on key on the specified demographic.
   *
   * @param demographicName valid demographic name
   * @param locale          locale to use for lookup
   * @param key             to search for
   * @return value represented by key, null if nothing found
   */
  public static Demographic.Entry lookupEntry(
      String demographicName, Locale locale, String key) {
    // A null key returns null before any lookup, so the demographic name is not checked in that
    // case.
    if (key == null) {
      return null;
    }
    List<Demographic.Entry> entries = getEntries(demographicName, locale);
    return findEntry(entries, key);
  }

  /**
   * Maps a country key to its entry list. Values are typed Object, but the deserializer stores
   * only lists of Entry.
   */
  public static class DemographicSet extends HashMap<String, Object> {

    private static final String DEFAULT_COUNTRY = "default";

    private String hint;


    public String getHint() {
      return hint;
    }

    /**
     * A null locale or empty country uses "default", "GB" becomes "UK", and a country absent from
     * the map also falls back to "default". For example, Locale.UK gives "GB" and then "UK", while
     * Locale.FRANCE gives "FR", which returns the default list when there is no "FR" key. The
     * result is null if even "default" is absent.
     */
    public List<Demographic.Entry> get(Locale locale) {
      String countryKey;
      if (locale == null) {
        countryKey = null;
      } else {
        countryKey = locale.getCountry().toUpperCase();
      }
      if (TextUtils.isEmpty(countryKey)) {
        countryKey = DEFAULT_COUNTRY;
      } else if ("GB".equals(countryKey)) {
        countryKey = "UK";
      }

      if (containsKey(countryKey)) {
        return (List<Demographic.Entry>) super.get(countryKey);
      } else {
        return (List<Demographic.Entry>) super.get(DEFAULT_COUNTRY);
      }
    }

  }

  /**
   * Set true at the start of the first initialize call and never reset. After a failed load, later
   * calls return without loading.
   */
  private static boolean initialized = false;

  public static final class DemographicException extends Exception {

    public DemographicException() {
    }

    public DemographicException(String detailMessage) {
      super(detailMessage);
    }

    public DemographicException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
    }

    public DemographicException(Throwable throwable) {
      super(throwable);
    }
  }
}
