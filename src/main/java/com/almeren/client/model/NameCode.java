/*
 * Pairs a display name with a code. toString returns only the name, so anything that prints the
 * object shows the name and never the code.
 */
package com.almeren.client.model;

/**
 * Simple name/code pair.
 *
 */
public final class NameCode {
    private String code;
    private String name;

    public NameCode(final String aName, final String aCode) {
        this.name = aName;
        this.code = aCode;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
