package io.lanrara.common.exception.error;

import java.io.Serializable;

/**
 * A message with an HTTP status; an error when the status is 400 or more.
 */
public class ErrorDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String message;
    protected int status;

    public ErrorDTO(String message, int status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isError() {
        return status >= 400;
    }

    @Override
    public String toString() {
        return status + " " + message;
    }
}
