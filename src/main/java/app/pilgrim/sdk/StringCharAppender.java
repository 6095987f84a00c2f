/*
 * Appends a string, printed as null when null, and a closing character to the caller's builder,
 * returning the builder's full string.
 */
package app.pilgrim.sdk;

public final class StringCharAppender {

    public static String buildString(StringBuilder stringBuilder, String appendVal, char endChar) {
        stringBuilder.append(appendVal);
        stringBuilder.append(endChar);
        return stringBuilder.toString();
    }

}
