package formatting;

/** Joins a text, a number and a text. */
public final class TextConcat {

    private TextConcat() {
    }

    public static String concat(String first, int number, String last) {
        return first + number + last;
    }
}
