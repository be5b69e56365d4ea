/*
 * Contract for response wrappers that carry an optional ErrorDTO and report whether it marks an
 * error.
 */
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

import java.io.Serializable;

public interface ResponseHolder<T> extends Serializable {

    /**
     * A missing error counts as success; otherwise the ErrorDTO's own flag decides.
     */
    default boolean isError() { return getError() != null && getError().isError(); }

    ErrorDTO getError();
    void setError(ErrorDTO error);

}
