package concat;

/** Appends two pieces of text to a builder and returns the whole text. */
public final class Concatenator {

    private Concatenator() {
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
