/*
 * Gathers every BroadleafVariableExpression bean that Spring injects into one list bean named
 * blVariableExpressions.
 */
package org.dalnovan.common.web.expression;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The list bean of every BroadleafVariableExpression, read by BroadleafVariableExpressionEvaluator.
 */
@Configuration
public class BroadleafVariableExpressionConfiguration {

    @Bean("blVariableExpressions")
    public List<BroadleafVariableExpression> blVariableExpressions(List<BroadleafVariableExpression> expressions) {
        // Copies the injected list into a new ArrayList, so the bean is a separate list that can
        // be changed.
        return new ArrayList<>(expressions);
    }
}
