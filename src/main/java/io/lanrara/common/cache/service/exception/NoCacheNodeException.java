package io.lanrara.common.cache.service.exception;

/**
 * No cache node matches; the message is a message key.
 */
public class NoCacheNodeException extends Exception {

    public NoCacheNodeException(String messageKey) {
        super(messageKey);
    }

}
