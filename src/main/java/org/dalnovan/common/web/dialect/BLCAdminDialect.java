package org.dalnovan.common.web.dialect;

import org.thymeleaf.dialect.AbstractDialect;

/**
 * Dialect registered under the "blc_admin" prefix.
 */
public class BLCAdminDialect extends AbstractDialect {

    /**
     * Protected, so instances come only from subclasses or code in this package.
     */
    protected BLCAdminDialect() {
        super("blc_admin");
    }

}
