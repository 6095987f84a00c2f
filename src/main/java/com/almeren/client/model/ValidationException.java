package com.almeren.client.model;

import java.lang.reflect.Field;

/**
 * Unchecked exception that can record the Field that failed validation.
 */
public class ValidationException extends RuntimeException {
    public Field field;

    public ValidationException(String message) {
        super(message);
    }

    /**
     * This constructor builds a ValidationException from the message and records the field
     * that failed, so it reaches the caller.
     */
    public ValidationException(Field field, String message) {
        super(message);
        // set the field
        this.field = field;
    }

    public Field getField() {
        return field;
    }
}
