package app.exceptions.codes;

/**
 * Exceção que se apoia em uma mensagem personalizada
 */
public final class CodedException extends Exception {

    /**
     * Mensagem de erro
     */
    private final String message;

    /**
     * Cria uma exceção a partir de uma mensagem de erro customizada
     * @param message Mensagem de erro
     * @param code Código referente ao erro personalizado (não é armazenado)
     */
    public CodedException(String message, int code) {
        // The text is kept only in this field and never passed to super, so getMessage() returns
        // null; use getErrorMessage().
        this.message = message;
    }

    /**
     * Obtém a mensagem de erro
     * @return Mensagem informada no construtor
     */
    public String getErrorMessage() {
        return this.message;
    }

}
