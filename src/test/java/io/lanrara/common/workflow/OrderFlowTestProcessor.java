package io.lanrara.common.workflow;

import java.util.ArrayList;
import java.util.List;

import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.ProcessContextFactory;
import org.springframework.stereotype.Component;

/**
 * The processor "orderFlow" and its two activities (priorities 200 and 100), picked up by the start class's scan.
 * Each activity records its class and order in the seed list; the pay step fails for the seed "fail".
 */
@Component("orderFlowTestProcessor")
public class OrderFlowTestProcessor extends AnnotationBaseProcessor<List<String>, String> {

    @Override
    public String getProcessorName() {
        return "orderFlow";
    }

    @Override
    public ProcessContextFactory<List<String>, String> getProcessContextFactory() {
        return seed -> new ProcessContext<>(new ArrayList<>(List.of("factory:" + seed)));
    }
}

abstract class OrderFlowStep extends BaseActivity<ProcessContext<List<String>>> {

    @Override
    public ProcessContext<List<String>> execute(ProcessContext<List<String>> context) {
        if (this instanceof OrderFlowPayStep && context.getSeedData().contains("factory:fail")) {
            throw new IllegalStateException("pay step failed");
        }
        context.getSeedData().add(getClass().getSimpleName() + getOrder() + getProcessorName());
        return context;
    }
}

@RegisterActivity(value = "orderFlowPayStep", activities = @RegisterActivity.Activity(processor = "orderFlow", priority = 200))
class OrderFlowPayStep extends OrderFlowStep {
}

@RegisterActivity(value = "orderFlowValidateStep", activities = @RegisterActivity.Activity(processor = "orderFlow", priority = 100))
class OrderFlowValidateStep extends OrderFlowStep {
}
