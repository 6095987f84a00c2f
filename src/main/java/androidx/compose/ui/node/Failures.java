package androidx.compose.ui.node;

/** The app's marker of a state that its code does not handle: fails at once. */
public final class Failures {

    private Failures() {
    }

    public static void fail() {
        throw new IllegalStateException("Unhandled state");
    }
}
