/*
 * One hash step for a non-null string: adds its hash to the running total, then multiplies.
 */
package app.pilgrim.sdk;

public final class StringHashUtils {

    public static int combineStringHash(String s, int hc, int mult) {
        return (s.hashCode() + hc) * mult;
    }
}
