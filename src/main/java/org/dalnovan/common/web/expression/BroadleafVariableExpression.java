package org.dalnovan.common.web.expression;

/**
 * getName may return null, as NullBroadleafVariableExpression does.
 */
public interface BroadleafVariableExpression {
    
    /**
     * Target namespace for the expression object.
     * 
     * @return the name under which the expression object is exposed
     */
    public String getName();
    
}
