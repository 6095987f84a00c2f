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
        FEMALE;

        /** The position in the profile form, UNSPECIFIED being 0. */
        public int getNumber() {
            return ordinal();
        }
    }

    /**
     * Describes the scope that a custom variable applies to
     */
    public enum Scope {
        USER, SESSION, PAGE
    }

}
