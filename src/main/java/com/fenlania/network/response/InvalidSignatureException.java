/*
 * Unchecked exception with only a message, thrown when a response signature fails verification.
 */
package com.fenlania.network.response;

/**
 * Simple signature exception
 */
public class InvalidSignatureException extends RuntimeException {

    public InvalidSignatureException(String message) {
        super(message);
    }
}
