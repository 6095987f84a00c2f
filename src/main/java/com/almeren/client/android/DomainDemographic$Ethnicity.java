package com.almeren.client.android;

public enum DomainDemographic$Ethnicity {
    /**
     * The names are the wire values read and written by DomainDemographic, so keep them stable.
     */
    UNSPECIFIED,
    CAUCASIAN,
    AFRICAN_AMERICAN,
    ASIAN,
    HISPANIC,
    OTHER;

    /** The position in the profile form, UNSPECIFIED being 0. */
    public int getNumber() {
        return ordinal();
    }
}
