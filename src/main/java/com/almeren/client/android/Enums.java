package com.almeren.client.android;

/**
 * Holder for the public enums; only the nested types carry meaning.
 */
public class Enums {

    /**
     * Modes of data collection.
     */
    public enum DataCollectionMode {
        DEFAULT,
        CONSERVATIVE,
        PRECISE,
        PASSIVE
    }

    /**
     * User demographic constants
     */
    public enum Gender {
        UNSPECIFIED, 
        MALE, 
        FEMALE
    }

    /**
     * Describes the scope that a custom variable applies to
     */
    public enum Scope {
        USER, SESSION, PAGE
    }

}
