package io.lanrara.common.exception.error;

import io.lanrara.common.enumeration.EnumType;

/**
 * Base of the error types: an extensible enumeration carrying an HTTP status.
 */
public abstract class ErrorType<T> extends EnumType<T> {

    private static final long serialVersionUID = 1L;

    protected int status;

    public ErrorType(String type, String friendlyType, int status) {
        super(type, friendlyType);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
