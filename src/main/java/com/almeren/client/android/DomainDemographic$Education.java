package com.almeren.client.android;

public enum DomainDemographic$Education {
    /**
     * The names are the wire values. buildDemographic reads them with valueOf and toJSON writes
     * them with toString, so renaming one changes the format.
     */
    UNSPECIFIED,
    NO_COLLEGE,
    COLLEGE,
    GRADUATE_DEGREE,
    POST_GRADUATE;

    /** The position in the profile form, UNSPECIFIED being 0. */
    public int getNumber() {
        return ordinal();
    }
}
