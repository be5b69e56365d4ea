/*
 * Thymeleaf dialect that gathers every BaseProcessor bean as its processors and gives the engine
 * the blVariableExpressionEvaluator bean as its expression object factory.
 */
package org.dalnovan.common.web.dialect;

import io.lanrara.common.web.processor.BaseProcessor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.thymeleaf.dialect.AbstractDialect;
import org.thymeleaf.dialect.IExpressionObjectDialect;
import org.thymeleaf.dialect.IProcessorDialect;
import org.thymeleaf.expression.IExpressionObjectFactory;
import org.thymeleaf.processor.IProcessor;
import org.thymeleaf.standard.StandardDialect;
import org.thymeleaf.standard.expression.IStandardVariableExpressionEvaluator;

/**
 * Dialect registered under the "blc" prefix: the processors (e.g. blc:config) and, through the
 * expression evaluator, the #name expression objects. Spring Boot adds this bean to its template engine.
 */
@Component("blDialect")
public class BLCDialect extends AbstractDialect implements IProcessorDialect, IExpressionObjectDialect {

    /**
     * The named bean is cast to IExpressionObjectFactory in getExpressionObjectFactory, so it must
     * implement that interface as well; BroadleafVariableExpressionEvaluator does.
     */
    @Resource(name = "blVariableExpressionEvaluator")
    private IStandardVariableExpressionEvaluator expressionEvaluator;

    @Autowired
    protected List<BaseProcessor> processors;

    protected BLCDialect() {
        super("blc");
    }

    @Override
    public String getPrefix() {
        return "blc";
    }

    /**
     * Shares the standard dialect's processor precedence rather than running before or after it.
     */
    @Override
    public int getDialectProcessorPrecedence() {
        return StandardDialect.PROCESSOR_PRECEDENCE;
    }

    @Override
    public Set<IProcessor> getProcessors(String dialectPrefix) {
        // Builds a fresh set on each call, so duplicate processors collapse by equals; the
        // dialectPrefix argument is not used.
        return new HashSet<>(processors);
    }

    @Override
    public IExpressionObjectFactory getExpressionObjectFactory() {
        return (IExpressionObjectFactory) expressionEvaluator;
    }
}
