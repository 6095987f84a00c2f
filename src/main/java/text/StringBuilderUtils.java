package text;

/** Starts a StringBuilder with two pieces of text. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
