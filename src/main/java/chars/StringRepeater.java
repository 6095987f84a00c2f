package chars;

/** Starts a StringBuilder with one character. */
public final class StringRepeater {

    private StringRepeater() {
    }

    public static StringBuilder builder(char start) {
        return new StringBuilder().append(start);
    }
}
