package errors;

/**
 * An error the SDK expects and does not report to its server.
 */
public class IgnoredException extends Exception {
    public IgnoredException(String message) {
        super(message);
    }
}
