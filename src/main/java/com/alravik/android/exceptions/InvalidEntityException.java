package com.alravik.android.exceptions;

/**
 * Thrown when raw data cannot be turned into a valid entity, for example when a required field is
 * missing or has the wrong type.
 */
public class InvalidEntityException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidEntityException(String message) {
        super(message);
    }

    public InvalidEntityException(Throwable cause) {
        super(cause);
    }
}
