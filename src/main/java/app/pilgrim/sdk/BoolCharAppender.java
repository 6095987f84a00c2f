/*
 * Appends a boolean and a closing character to the caller's builder, mutating it, and returns the
 * builder's full string.
 */
package app.pilgrim.sdk;

public final class BoolCharAppender {

    public static String buildString(StringBuilder stringBuilder, boolean appendVal, char endChar) {
        stringBuilder.append(appendVal);
        stringBuilder.append(endChar);
        return stringBuilder.toString();
    }
}
