package io.lanrara.common.web.template.service;

import java.util.Map;

/**
 * Renders template text (e.g. a notification's subject and body) with the program's Thymeleaf dialects.
 */
public interface TemplateParsingService {

    /**
     * Renders the template with both maps as variables (the model map wins on a shared name); a null
     * template gives null.
     */
    String parseTemplate(String template, Map<String, Object> modelMap, Map<String, String> attributes);
}
