package org.dalnovan.common.web.dialect;

import javax.annotation.Resource;

import org.thymeleaf.dialect.AbstractDialect;
import org.thymeleaf.standard.expression.IStandardVariableExpressionEvaluator;

/**
 * Dialect registered under the "blc" prefix.
 */
public class BLCDialect extends AbstractDialect {

    @Resource(name = "blVariableExpressionEvaluator")
    private IStandardVariableExpressionEvaluator expressionEvaluator;

    /**
     * Registers under the prefix "blc", the same prefix ConfigVariableProcessor passes for its
     * tag.
     */
    protected BLCDialect() {
        super("blc");
    }

}
