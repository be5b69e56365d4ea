/*
 * Renders template strings with one Thymeleaf SpringTemplateEngine built after injection. A
 * StringTemplateResolver makes the template text itself the template, Spring's MessageSource
 * resolves message expressions, and any IDialect beans are added. parseTemplate merges both maps
 * into one variable map and renders under the current thread's locale.
 */
package io.lanrara.common.web.template.service;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.thymeleaf.context.Context;
import org.thymeleaf.dialect.IDialect;
import org.thymeleaf.spring5.SpringTemplateEngine;
import org.thymeleaf.templateresolver.StringTemplateResolver;

/**
 * A Spring Thymeleaf engine whose templates are the given strings (HTML mode), with the program's dialects.
 */
@Service("rcmTemplateParsingService")
public class TemplateParsingServiceImpl implements TemplateParsingService {

    /**
     * Optional: with no IDialect beans the list stays null and the engine keeps only its standard
     * dialect.
     */
    @Autowired(required = false)
    protected List<IDialect> dialects;

    @Autowired
    protected MessageSource messageSource;

    protected SpringTemplateEngine templateEngine;

    /**
     * Must run before parseTemplate; until then templateEngine is null.
     */
    @PostConstruct
    public void init() {
        templateEngine = new SpringTemplateEngine();
        templateEngine.setTemplateResolver(new StringTemplateResolver());
        templateEngine.setTemplateEngineMessageSource(messageSource);
        if (dialects != null) {
            templateEngine.setAdditionalDialects(new HashSet<>(dialects));
        }
    }

    @Override
    public String parseTemplate(String template, Map<String, Object> modelMap, Map<String, String> attributes) {
        if (template == null) {
            return null;
        }
        // Attributes go in first so that modelMap, put second, overwrites a shared key: attributes
        // {a=1} with modelMap {a=2} render a as 2.
        Map<String, Object> variables = new HashMap<>();
        if (attributes != null) {
            variables.putAll(attributes);
        }
        if (modelMap != null) {
            variables.putAll(modelMap);
        }
        // LocaleContextHolder gives the locale bound to this thread, else the system default, so
        // message lookups follow the request's locale.
        return templateEngine.process(template, new Context(LocaleContextHolder.getLocale(), variables));
    }
}
