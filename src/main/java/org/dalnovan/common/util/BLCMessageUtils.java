/*
 * Spring component whose constructor copies the injected MessageSource into a static field, so
 * that the static getMessage can be called from code that is not a bean.
 */
package org.dalnovan.common.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * The application's messages in the current locale; null for an unknown key.
 */
@Component("blMessageUtils")
public class BLCMessageUtils {

    /**
     * Static and set only when the bean is built; until then getMessage returns null for every
     * key.
     */
    protected static MessageSource messageSource;

    @Autowired
    public BLCMessageUtils(MessageSource messageSource) {
        BLCMessageUtils.messageSource = messageSource;
    }

    public static String getMessage(String key) {
        // The locale comes from LocaleContextHolder, so it is the current thread's locale.
        return messageSource == null ? null : messageSource.getMessage(key, null, null, LocaleContextHolder.getLocale());
    }

}
