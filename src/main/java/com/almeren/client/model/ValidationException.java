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
     * This constructor always throws a new ValidationException built from the message alone, so
     * the field set here never reaches the caller.
     */
    public ValidationException(Field field, String message) {
        // set the field
        this.field = field;

        throw new ValidationException(message);
    }

    public Field getField() {
        return field;
    }
}
