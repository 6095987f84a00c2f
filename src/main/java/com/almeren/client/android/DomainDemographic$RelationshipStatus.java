package com.almeren.client.android;

public enum DomainDemographic$RelationshipStatus {
    /**
     * The names are the wire values read and written by DomainDemographic, so keep them stable.
     */
    UNSPECIFIED,
    SINGLE,
    IN_A_RELATIONSHIP,
    MARRIED,
    DIVORCED;

    /** The position in the profile form, UNSPECIFIED being 0. */
    public int getNumber() {
        return ordinal();
    }
}
