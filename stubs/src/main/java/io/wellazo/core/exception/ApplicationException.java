package io.wellazo.core.exception;

/**
 * Stand-in for io.wellazo.core: an unchecked error in what the application asked for.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }
}
