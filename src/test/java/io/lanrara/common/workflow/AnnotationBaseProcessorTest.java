/*
 * Runs the orderFlow processor from OrderFlowTestProcessor: its two registered activities must be
 * listed and run by priority, and a failing step must surface as a WorkflowException of type
 * INTERNAL_SERVER_ERROR.
 */
package io.lanrara.common.workflow;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.workflow.exception.WorkflowErrorType;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

class AnnotationBaseProcessorTest extends PlatformTestSupport {

    @Resource(name = "orderFlowTestProcessor")
    OrderFlowTestProcessor processor;

    @Test
    void runsRegisteredActivitiesByPriorityAndFailsThroughTheErrorHandler() throws Exception {
        // Validate (priority 100) is listed before pay (200), even though pay is declared first.
        assertThat(ProcessorHolder.getActivities("orderFlow")).extracting(ActivityConfig::getName)
                .containsExactly("orderFlowValidateStep", "orderFlowPayStep");
        // After the factory's entry, each step appends its class name, its priority and the
        // processor name.
        assertThat(processor.doActivities("A").getSeedData())
                .containsExactly("factory:A", "OrderFlowValidateStep100orderFlow", "OrderFlowPayStep200orderFlow");
        // The seed "fail" makes the pay step throw, and its message survives as the root cause.
        assertThatThrownBy(() -> processor.doActivities("fail")).hasRootCauseMessage("pay step failed")
                .isInstanceOfSatisfying(WorkflowException.class, e -> assertThat(e.getErrorType()).isSameAs(WorkflowErrorType.INTERNAL_SERVER_ERROR));
    }
}
