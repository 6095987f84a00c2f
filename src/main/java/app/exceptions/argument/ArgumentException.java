package app.exceptions.argument;

/**
 * Exceção referente a argumentos
 */
public final class ArgumentException extends Exception {

    /**
     * The text becomes the standard detail message, read back through getMessage().
     */
    public ArgumentException(String s) {
        super(s);
    }
}
