package org.dalnovan.common.web.expression;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.thymeleaf.spring5.expression.SPELVariableExpressionEvaluator;

/**
 * Holds Broadleaf specified {@link #expressions}.
 */
public class BroadleafVariableExpressionEvaluator extends SPELVariableExpressionEvaluator {
    
    /**
     * Injection replaces this list with the blVariableExpressions bean; the empty list remains
     * only if injection never runs.
     */
    @Resource(name = "blVariableExpressions")
    protected List<BroadleafVariableExpression> expressions = new ArrayList<>();
    
}
