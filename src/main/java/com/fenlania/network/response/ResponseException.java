/*
 * Unchecked exception that keeps a response's status code and body, with a message built from
 * both. For example, status 500 with body "error" gives "HTTP 500 error". A null response gives
 * the message "Response == null", status code 0 and a null body.
 */
package com.fenlania.network.response;

public class ResponseException extends RuntimeException {

    private static final long serialVersionUID = -4874870996057408776L;

    private static String buildMessage(SignedResponse response) {
        if (response != null) {
            return new StringBuilder()
                    .append("HTTP ")
                    .append(response.getStatusCode())
                    .append(" ")
                    .append(response.getBody())
                    .toString();
        }

        return "Response == null";
    }

    private final int statusCode;
    private final String body;

    public ResponseException(SignedResponse response) {
        super(buildMessage(response));
        // Zero marks the absence of a response, since a null response has no status code.
        this.statusCode = response != null ? response.getStatusCode() : 0;
        this.body = response != null ? response.getBody() : null;
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
