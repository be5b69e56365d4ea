/*
 * Unchecked exception whose ErrorDTO is built from an ErrorType's translated message and HTTP
 * status. The constructors that take only strings leave error null.
 */
package io.lanrara.common.exception;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.exception.error.ErrorType;

/**
 * Unchecked exception carrying an ErrorDTO (message and HTTP status).
 */
public class ErrorTypeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    protected ErrorDTO error;

    public ErrorTypeException(String message) {
        super(message);
    }

    public ErrorTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorTypeException(String message, ErrorDTO error) {
        super(message);
        this.error = error;
    }

    public ErrorTypeException(ErrorType<?> errorType) {
        // The cast selects the String overload, so the message is the translated type alone.
        this(errorType, (String) null);
    }

    public ErrorTypeException(ErrorType<?> errorType, Throwable cause) {
        super(errorType.getTranslatedType(), cause);
        // getMessage() is read after super has stored the message, so the DTO carries the same
        // text as the exception.
        this.error = new ErrorDTO(getMessage(), errorType.getStatus());
    }

    /** The type's message followed by addedMessage, when given. */
    public ErrorTypeException(ErrorType<?> errorType, String addedMessage) {
        // For example, translated "Not found" with added "id 5" gives "Not found id 5".
        super(addedMessage == null ? errorType.getTranslatedType() : errorType.getTranslatedType() + " " + addedMessage);
        this.error = new ErrorDTO(getMessage(), errorType.getStatus());
    }

    public ErrorDTO getError() {
        return error;
    }
}
