/*
 * Appends an int and a closing character to the caller's builder, mutating it, and returns the
 * builder's full string.
 */
package app.pilgrim.sdk;

public final class IntCharAppender {

    public static String buildString(StringBuilder stringBuilder, int appendVal, char endChar) {
        stringBuilder.append(appendVal);
        stringBuilder.append(endChar);
        return stringBuilder.toString();
    }
}
