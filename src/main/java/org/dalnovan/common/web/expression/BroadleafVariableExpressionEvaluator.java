/*
 * Exposes each registered BroadleafVariableExpression bean to templates under its own name as an
 * expression object, on top of the inherited SpEL variable evaluation.
 */
package org.dalnovan.common.web.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.thymeleaf.context.IExpressionContext;
import org.thymeleaf.expression.IExpressionObjectFactory;
import org.thymeleaf.spring5.expression.SPELVariableExpressionEvaluator;

/**
 * Holds Broadleaf specified {@link #expressions}; as an expression object factory it exposes each one
 * that has a name as #name (BLCDialect hands it to the engine).
 */
@Component("blVariableExpressionEvaluator")
public class BroadleafVariableExpressionEvaluator extends SPELVariableExpressionEvaluator implements IExpressionObjectFactory {
    
    @Resource(name = "blVariableExpressions")
    protected List<BroadleafVariableExpression> expressions = new ArrayList<>();
    
    @Override
    public Set<String> getAllExpressionObjectNames() {
        // Null names are dropped, so NullBroadleafVariableExpression is never listed, and
        // duplicate names become one entry.
        return expressions.stream().map(BroadleafVariableExpression::getName).filter(Objects::nonNull).collect(Collectors.toSet());
    }

    @Override
    public Object buildObject(IExpressionContext context, String expressionObjectName) {
        // Scans the list in order and returns the bean itself; if two beans share a name the first
        // one wins, and an unknown name gives null.
        return expressions.stream().filter(e -> Objects.equals(e.getName(), expressionObjectName)).findFirst().orElse(null);
    }

    @Override
    public boolean isCacheable(String expressionObjectName) {
        return true;
    }
}
