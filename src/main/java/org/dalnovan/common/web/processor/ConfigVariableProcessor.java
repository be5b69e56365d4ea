package org.dalnovan.common.web.processor;

import io.lanrara.common.web.processor.AbstractModifyElementProcessor;
import io.lanrara.common.web.processor.dto.ModelVariableDTO;

import java.util.List;
import java.util.Map;

import org.dalnovan.common.util.BLCSystemProperty;
import org.springframework.stereotype.Component;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.model.IProcessableElementTag;

/**
 * Creates a variable based on a system property configuration value.
 *
 * See {@link BLCSystemProperty} for more information
 *
 */
@Component
public class ConfigVariableProcessor extends AbstractModifyElementProcessor {

    public ConfigVariableProcessor() {
        // Tag name "config" under the "blc" prefix.
        super("blc", "config", 1);
    }

    /**
     * Generates the variable. The name of the variable is set by the "resultVar" attribute if
     * one is provided in the tag. In the case where no "resultVar" attribute is provided, the
     * name is "value" by default.
     * 
     */
    @Override
    public List<ModelVariableDTO> getGeneratedVariables(ITemplateContext context, AttributeName attributeName, String attributeValue,
            IProcessableElementTag tag, String tagName, Map<String, String> tagAttributes) {
        String resultVar = tagAttributes.get("resultVar");
        if (resultVar == null) {
            resultVar = "value";
        }

        // There is no default for name, so a tag without it passes null to the resolver.
        String propertyName = tagAttributes.get("name");

        String propertyValue = BLCSystemProperty.resolveSystemProperty(propertyName);

        // For example, name="x" with resultVar="y" exposes the property value of x as y. Without
        // resultVar it is exposed as value.
        return ModelVariableDTO.toList(resultVar, propertyValue, true);
    }

}
