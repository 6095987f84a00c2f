package app.reporting;

/** The reporter of unexpected states of the web screen. */
public final class ErrorReporter {

    private static ErrorReporter instance;

    private ErrorReporter() {
    }

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }
}
