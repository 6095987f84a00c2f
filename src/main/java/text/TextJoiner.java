package text;

/** Joins three pieces of text. */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(String first, String separator, String last) {
        return first + separator + last;
    }
}
