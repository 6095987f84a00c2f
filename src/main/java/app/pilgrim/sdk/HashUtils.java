/*
 * One hash step: adds an int, which is its own hash, to a running total, then multiplies.
 */
package app.pilgrim.sdk;

public final class HashUtils {

    public static int combineHash(int first, int init, int second) {
        return (Integer.hashCode(first) + init) * second;
    }
}
