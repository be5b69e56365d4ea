package org.dalnovan.common.extension;

/**
 * Carries a handler's result back to the caller.
 */
public class ExtensionResultHolder<T> {

    protected T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
