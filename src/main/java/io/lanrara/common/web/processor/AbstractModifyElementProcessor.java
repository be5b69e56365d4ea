package io.lanrara.common.web.processor;

import io.lanrara.common.web.processor.dto.ModelVariableDTO;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.context.IWebContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractElementTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

/**
 * An element (prefix:tagName) that is replaced by its body with the variables getGeneratedVariables
 * makes: global ones become request attributes (seen by the rest of the page), the others local
 * variables of the body. Without a web context global ones are local too.
 */
public abstract class AbstractModifyElementProcessor extends AbstractElementTagProcessor implements BaseProcessor {

  public AbstractModifyElementProcessor(String prefix, String tagName, int precedence) {
    super(TemplateMode.HTML, prefix, tagName, true, null, false, precedence);
  }

  public abstract List<ModelVariableDTO> getGeneratedVariables(ITemplateContext context, AttributeName attributeName, String attributeValue,
      IProcessableElementTag tag, String tagName, Map<String, String> tagAttributes);

  @Override
  protected void doProcess(ITemplateContext context, IProcessableElementTag tag, IElementTagStructureHandler structureHandler) {
    List<ModelVariableDTO> variables = getGeneratedVariables(context, null, null, tag, tag.getElementCompleteName(), tag.getAttributeMap());
    for (ModelVariableDTO variable : CollectionUtils.emptyIfNull(variables)) {
      if (variable.isGlobal() && context instanceof IWebContext) {
        ((IWebContext) context).getRequest().setAttribute(variable.getKey(), variable.getValue());
      } else {
        structureHandler.setLocalVariable(variable.getKey(), variable.getValue());
      }
    }
    structureHandler.removeTags();
  }
}
