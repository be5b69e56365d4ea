/*
 * Default helpers for Thymeleaf processors: read the attributes of a model's opening tag, evaluate
 * a Standard Expression string in the current template context, and write attribute values in
 * double quotes.
 */
package io.lanrara.common.web.processor;

import java.util.Map;

import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.model.AttributeValueQuotes;
import org.thymeleaf.model.IModel;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.IProcessor;
import org.thymeleaf.standard.expression.StandardExpressions;

public interface BaseProcessor extends IProcessor {

  /**
   * Assumes the model's first event is a processable element tag; any other first event makes the
   * cast throw.
   */
  default Map<String, String> getTagAttributes(IModel model) {
    IProcessableElementTag tag = (IProcessableElementTag) model.get(0);

    return tag.getAttributeMap();
  }

  default <T> T parseExpression(ITemplateContext context, String value) {
    return (T) StandardExpressions.getExpressionParser(context.getConfiguration())
      .parseExpression(context, value)
      .execute(context);
  }

  default AttributeValueQuotes getAttributeValueQuotes() {
    return AttributeValueQuotes.DOUBLE;
  }
}
