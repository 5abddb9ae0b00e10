package io.wellazo.core.exception;

/**
 * Stand-in for io.wellazo.core: an unchecked error of the system itself (I/O, SQL, reflection).
 */
public class SystemException extends RuntimeException {

    public SystemException(String message) {
        super(message);
    }

    public SystemException(Throwable cause) {
        super(cause);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
