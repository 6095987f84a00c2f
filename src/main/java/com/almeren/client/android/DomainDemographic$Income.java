package com.almeren.client.android;

public enum DomainDemographic$Income {
    /**
     * The names are the wire values read and written by DomainDemographic, so keep them stable.
     */
    UNSPECIFIED,
    UNDER_25K,
    BETWEEN_25K_50K,
    BETWEEN_50K_75K,
    BETWEEN_75K_100K,
    BETWEEN_100K_150K,
    BETWEEN_150K_200K,
    OVER_200K;

    /** The position in the profile form, UNSPECIFIED being 0. */
    public int getNumber() {
        return ordinal();
    }
}
