/*
 * Describes the device: its identifier and identifier type, make, model, carrier, OS name and
 * version, plus attribute lists for alternate identifiers and device traits. Setters fill these
 * fields, and toJson writes them into a single JSON string.
 */
package com.almeren.client.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import records.RecordBase;

/**
 * Device description that is serialized to a JSON object.
 *
 */
public final class DeviceInfo extends RecordBase {

    public static final String JSON_ALTERNATE_IDENTIFIERS = "alternateIdentifier";
    public static final String JSON_CARRIER = "carrier";
    public static final String JSON_DEVICE_TRAITS = "traits";
    public static final String JSON_IDENTIFIER = "identifier";
    public static final String JSON_IDENTIFIER_TYPE = "identifierType";
    public static final String JSON_MAKE = "make";
    public static final String JSON_MODEL = "model";
    public static final String JSON_OS_NAME = "osName";
    public static final String JSON_OS_VERSION = "osVersion";

    private List<Attribute> alternateIdentifiers;
    private String carrier;
    private List<Attribute> deviceTraits;
    /**
     * Set to true by markDirty. toJson does not write it, and no method here resets it.
     */
    private boolean dirty;
    private String identifier;
    private String identifierType;
    private String make;
    private String model;
    private String osName;
    private String osVersion;

    /**
     * Creates the list on the first call, so alternateIdentifiers stays null until an identifier
     * is added. Duplicates are kept, in call order.
     */
    public final void addAlternateIdentifier(final Attribute aAlternateIdentifier) {
        if (alternateIdentifiers == null) {
            alternateIdentifiers = new ArrayList<Attribute>();
        }

        alternateIdentifiers.add(aAlternateIdentifier);
    }

    /**
     * Unlike Demographics.toJson, every key is put unconditionally and any JSONException reaches
     * the caller. A field that is still null drops its key, because org.json removes a key that is
     * put with null.
     */
    public final String toJson() throws JSONException {
        final JSONObject o = new JSONObject();

        o.put(JSON_IDENTIFIER_TYPE, identifierType);
        o.put(JSON_IDENTIFIER, identifier);
        o.put(JSON_MAKE, make);
        o.put(JSON_MODEL, model);
        o.put(JSON_CARRIER, carrier);
        o.put(JSON_OS_NAME, osName);
        o.put(JSON_OS_VERSION, osVersion);
        // An absent or empty list makes toJsonArray return null, so the key is omitted in the same
        // way.
        o.put(JSON_ALTERNATE_IDENTIFIERS, Attribute.toJsonArray(alternateIdentifiers));
        o.put(JSON_DEVICE_TRAITS, Attribute.toJsonArray(deviceTraits));

        return o.toString();
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final void setCarrier(final String aCarrier) {
        this.carrier = aCarrier;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
     * next toJson.
     */
    public final void setDeviceTraits(final List<Attribute> deviceTraits) {
        this.deviceTraits = deviceTraits;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    public final void setIdentifier(final String aIdentifier) {
        this.identifier = aIdentifier;
    }

    public final void setIdentifierType(final String aIdentifierType) {
        this.identifierType = aIdentifierType;
    }

    public final void setMake(final String aMake) {
        this.make = aMake;
    }

    public final void setModel(final String aModel) {
        this.model = aModel;
    }

    /**
     * The only way to set osName here, and it always sets the fixed string Android.
     */
    public final void setOsNameAndroid() {
        this.osName = "Android";
    }

    public final void setOsVersion(final String aOsVersion) {
        this.osVersion = aOsVersion;
    }
}
