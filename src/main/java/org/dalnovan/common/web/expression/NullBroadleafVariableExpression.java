/*
 * Expression bean with a null name, which the evaluator filters out, so it is never exposed.
 */
package org.dalnovan.common.web.expression;

import org.springframework.stereotype.Component;

@Component("blNullBroadleafVariableExpression")
public class NullBroadleafVariableExpression implements BroadleafVariableExpression {
    
    @Override
    public String getName() {
        return null;
    }
    
}
